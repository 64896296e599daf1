package run.photo.editor.bridge.ShapeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import run.photo.editor.bridge.StickUtils.StickerView;

/**
 * One photo on the edit canvas: the masked photo is the background of an ImageView, in a square of
 * 60% of the screen's shorter side (the photo's aspect kept), centred; its opacity is the photo's.
 */
public class ShapeView extends StickerView {

    private final ImageView imageView;

    public ShapeView(Context context, Bitmap masked, SeekBar opacityBar, LinearLayout opacityLayout,
                     LinearLayout navigationMenu, LinearLayout shapeLayout, LinearLayout frameLayout,
                     LinearLayout effectLayout) {
        super(context, opacityBar, opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);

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
        imageView = addImage(width, height);
        imageView.setBackground(new BitmapDrawable(context.getResources(), masked));
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** Shows a new masked photo, keeping the current opacity. */
    public void setImageSource(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setAlpha(getOpacity());
        imageView.setBackground(drawable);
    }

    /** Called for the photos that were not tapped: hides this one's controls. */
    public void setHideControlsOnOthers(int index) {
        hideControls();
    }

    @Override
    protected int getOpacity() {
        Drawable background = imageView.getBackground();
        return background != null ? background.getAlpha() : 255;
    }

    @Override
    protected void setOpacity(int alpha) {
        Drawable background = imageView.getBackground();
        if (background != null) {
            background.setAlpha(alpha);
            imageView.invalidate();
        }
    }
}
