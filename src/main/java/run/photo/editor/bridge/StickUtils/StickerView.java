package run.photo.editor.bridge.StickUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of the text stickers: a movable box with controls (a border and an "Opacity" label that the
 * subclass wires). A drag moves it; a tap runs its click listener.
 */
public class StickerView extends RelativeLayout {

    protected final View border;
    protected final TextView controlLabel;

    private final int touchSlop;

    private float downRawX, downRawY, startTranslationX, startTranslationY;
    private boolean dragging;

    public StickerView(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(3, Color.parseColor("#03A9F4"));
        border = new View(context);
        border.setBackground(frame);
        addView(border, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        controlLabel = new TextView(context);
        controlLabel.setText("Opacity");
        controlLabel.setTextColor(Color.WHITE);
        controlLabel.setTextSize(12);
        controlLabel.setBackgroundColor(Color.parseColor("#9903A9F4"));
        controlLabel.setPadding(10, 4, 10, 4);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.addRule(ALIGN_PARENT_TOP, TRUE);
        labelParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        addView(controlLabel, labelParams);
    }

    public void setControlItemsHidden() {
        border.setVisibility(GONE);
        controlLabel.setVisibility(GONE);
    }

    public void setControlItemsVisible() {
        border.setVisibility(VISIBLE);
        controlLabel.setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    setTranslationX(startTranslationX + dx);
                    setTranslationY(startTranslationY + dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
