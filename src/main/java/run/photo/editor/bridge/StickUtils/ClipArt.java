package run.photo.editor.bridge.StickUtils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A sticker picture on the canvas, 200x200 px and centred. A drag moves it; a tap runs its click
 * listener and then shows its controls: a border and an "Opacity" label that opens the opacity bar
 * for this picture.
 */
public class ClipArt extends RelativeLayout {

    private static final int SIZE = 200;

    private final ImageView imageView;
    private final View border;
    private final TextView opacityLabel;

    private final SeekBar opacityBar;
    private final LinearLayout navigationMenu;
    private final LinearLayout opacityLayout;
    private final LinearLayout shapeLayout;
    private final LinearLayout frameLayout;
    private final LinearLayout effectLayout;

    private final int touchSlop;

    private float downRawX, downRawY, startTranslationX, startTranslationY;
    private boolean dragging;

    public ClipArt(Activity activity, Drawable drawable, SeekBar opacityBar, LinearLayout navigationMenu,
                   LinearLayout opacityLayout, LinearLayout shapeLayout, LinearLayout frameLayout,
                   LinearLayout effectLayout) {
        super(activity);
        this.opacityBar = opacityBar;
        this.navigationMenu = navigationMenu;
        this.opacityLayout = opacityLayout;
        this.shapeLayout = shapeLayout;
        this.frameLayout = frameLayout;
        this.effectLayout = effectLayout;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

        LayoutParams params = new LayoutParams(SIZE, SIZE);
        params.addRule(CENTER_IN_PARENT, TRUE);
        setLayoutParams(params);

        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(drawable);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(3, Color.parseColor("#03A9F4"));
        border = new View(activity);
        border.setBackground(frame);
        addView(border, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        opacityLabel = new TextView(activity);
        opacityLabel.setText("Opacity");
        opacityLabel.setTextColor(Color.WHITE);
        opacityLabel.setTextSize(12);
        opacityLabel.setBackgroundColor(Color.parseColor("#9903A9F4"));
        opacityLabel.setPadding(10, 4, 10, 4);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.addRule(ALIGN_PARENT_TOP, TRUE);
        labelParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        addView(opacityLabel, labelParams);
        opacityLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOpacityBar();
            }
        });
    }

    public void hideControls() {
        border.setVisibility(GONE);
        opacityLabel.setVisibility(GONE);
    }

    private void showControls() {
        border.setVisibility(VISIBLE);
        opacityLabel.setVisibility(VISIBLE);
    }

    private void showOpacityBar() {
        navigationMenu.setVisibility(GONE);
        shapeLayout.setVisibility(GONE);
        frameLayout.setVisibility(GONE);
        effectLayout.setVisibility(GONE);
        opacityLayout.setVisibility(VISIBLE);
        opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                imageView.setImageAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        opacityBar.setProgress(imageView.getImageAlpha());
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
                    showControls();
                }
                return true;
            default:
                return true;
        }
    }
}
