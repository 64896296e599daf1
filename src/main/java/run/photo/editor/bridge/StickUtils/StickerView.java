/*
 * Base class of the draggable canvas items. Each one stacks its content under a transparent box
 * with a 3-pixel light blue stroke and a translucent Opacity label at the top left. Tapping the
 * label hides the navigation, shape, frame and effect panels, shows the opacity panel and points
 * the single shared opacity bar at this item. That replaces the bar's previous listener, so only
 * the last bound item follows the bar. A touch moves the item by translation once it passes the
 * system touch slop, and shorter touches count as a tap.
 */
package run.photo.editor.bridge.StickUtils;

import android.content.Context;
import android.graphics.Color;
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
 * Base of the canvas items: a movable box with controls, a border and an "Opacity" label that opens
 * the opacity bar for this item. A drag moves it; a tap runs its click listener and then shows its
 * controls. Subclasses add the content and say what the opacity applies to.
 */
public abstract class StickerView extends RelativeLayout {

    private final View border;
    private final TextView controlLabel;
    private final SeekBar opacityBar;

    /**
     * Slop in pixels for this display; movement within this distance of the down point still
     * counts as a tap.
     */
    private final int touchSlop;

    /**
     * Finger position at ACTION_DOWN, in screen coordinates, and the item's translation at that
     * moment. Every move is applied relative to these, so rounding errors don't build up.
     */
    private float downRawX, downRawY, startTranslationX, startTranslationY;
    private boolean dragging;

    public StickerView(Context context, final SeekBar opacityBar, final LinearLayout opacityLayout,
                       final LinearLayout navigationMenu, final LinearLayout shapeLayout,
                       final LinearLayout frameLayout, final LinearLayout effectLayout) {
        super(context);
        this.opacityBar = opacityBar;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(3, Color.parseColor("#03A9F4"));
        border = new View(context);
        border.setBackground(frame);
        // The border is added before the label, so the label draws over it. Content added later
        // through addContent goes to index 0, below both.
        addView(border, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        controlLabel = new TextView(context);
        controlLabel.setText("Opacity");
        controlLabel.setTextColor(Color.WHITE);
        controlLabel.setTextSize(12);
        // The 0x99 alpha prefix makes the label's background 153 of 255, about 60% opaque.
        controlLabel.setBackgroundColor(Color.parseColor("#9903A9F4"));
        controlLabel.setPadding(10, 4, 10, 4);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.addRule(ALIGN_PARENT_TOP, TRUE);
        labelParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        addView(controlLabel, labelParams);
        controlLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationMenu.setVisibility(GONE);
                shapeLayout.setVisibility(GONE);
                frameLayout.setVisibility(GONE);
                effectLayout.setVisibility(GONE);
                opacityLayout.setVisibility(VISIBLE);
                bindOpacityBar();
            }
        });
    }

    /** Points the opacity bar at this item: the bar's listener first, then this item's opacity. */
    public void bindOpacityBar() {
        // Setting this listener detaches whichever item owned the bar before.
        opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so progress set by code changes the opacity too.
                setOpacity(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The listener is already this item's, so if setProgress fires onProgressChanged it writes
        // back this item's own opacity, and the previously bound item is left unchanged.
        opacityBar.setProgress(getOpacity());
    }

    /** The opacity, 0 to 255, of what the bar changes. */
    protected abstract int getOpacity();

    protected abstract void setOpacity(int alpha);

    /** Puts the content under the controls, filling this item. */
    protected <T extends View> T addContent(T content) {
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return content;
    }

    /** Sizes this item, centres it and gives it an image as content. */
    protected ImageView addImage(int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        params.addRule(CENTER_IN_PARENT, TRUE);
        // These RelativeLayout params act in the item's parent, so CENTER_IN_PARENT centres it
        // only when that parent is a RelativeLayout.
        setLayoutParams(params);
        return addContent(new ImageView(getContext()));
    }

    public void hideControls() {
        setControlItemsHidden();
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
        // Every action returns true, so after ACTION_DOWN the item receives the rest of the
        // gesture.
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
                // The OR latches dragging. With a slop of 8, dx reaching 10 starts the drag, and a
                // later dx of 3 still moves the item.
                dragging |= Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
                if (dragging) {
                    // New translation is the start plus the total raw offset. Raw coordinates are
                    // screen based, so the item moving under the finger does not change them.
                    setTranslationX(startTranslationX + dx);
                    setTranslationY(startTranslationY + dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // Only a touch that never passed the slop clicks and shows the controls; a drag
                // ends without either.
                if (!dragging) {
                    performClick();
                    setControlItemsVisible();
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are consumed without a click. dragging is
                // reset at the next ACTION_DOWN.
                return true;
        }
    }
}
