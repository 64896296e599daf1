package run.photo.editor.bridge.ShapeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * One photo on the edit canvas: the masked photo is the background of an ImageView, in a square of
 * 60% of the screen's shorter side (the photo's aspect kept), centred. A drag moves it; a tap runs its click
 * listener and then shows its controls: a border and an "Opacity" label that opens the opacity bar
 * for this photo.
 */
public class ShapeView extends RelativeLayout {

    private final ImageView imageView;
    private final View border;
    private final TextView opacityLabel;

    private final SeekBar opacityBar;
    private final LinearLayout opacityLayout;
    private final LinearLayout navigationMenu;
    private final LinearLayout shapeLayout;
    private final LinearLayout frameLayout;
    private final LinearLayout effectLayout;

    private final int touchSlop;

    private float downRawX, downRawY, startTranslationX, startTranslationY;
    private boolean dragging;

    public ShapeView(Context context, Bitmap masked, SeekBar opacityBar, LinearLayout opacityLayout,
                     LinearLayout navigationMenu, LinearLayout shapeLayout, LinearLayout frameLayout,
                     LinearLayout effectLayout) {
        super(context);
        this.opacityBar = opacityBar;
        this.opacityLayout = opacityLayout;
        this.navigationMenu = navigationMenu;
        this.shapeLayout = shapeLayout;
        this.frameLayout = frameLayout;
        this.effectLayout = effectLayout;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // 60% of the screen's shorter side, the photo's aspect kept.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 5;
        int width = side;
        int height = side;
        if (masked.getWidth() > masked.getHeight()) {
            height = side * masked.getHeight() / masked.getWidth();
        } else if (masked.getHeight() > masked.getWidth()) {
            width = side * masked.getWidth() / masked.getHeight();
        }
        LayoutParams params = new LayoutParams(width, height);
        params.addRule(CENTER_IN_PARENT, TRUE);
        setLayoutParams(params);

        imageView = new ImageView(context);
        imageView.setBackground(new BitmapDrawable(context.getResources(), masked));
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(3, Color.parseColor("#03A9F4"));
        border = new View(context);
        border.setBackground(frame);
        addView(border, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        opacityLabel = new TextView(context);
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

    public ImageView getImageView() {
        return imageView;
    }

    /** Shows a new masked photo, keeping the current opacity. */
    public void setImageSource(Bitmap bitmap) {
        int alpha = imageView.getBackground() != null ? imageView.getBackground().getAlpha() : 255;
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setAlpha(alpha);
        imageView.setBackground(drawable);
    }

    public void hideControls() {
        border.setVisibility(GONE);
        opacityLabel.setVisibility(GONE);
    }

    /** Called for the photos that were not tapped: hides this one's controls. */
    public void setHideControlsOnOthers(int index) {
        hideControls();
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
                Drawable background = imageView.getBackground();
                if (background != null) {
                    background.setAlpha(progress);
                    imageView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Drawable background = imageView.getBackground();
        opacityBar.setProgress(background != null ? background.getAlpha() : 255);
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
