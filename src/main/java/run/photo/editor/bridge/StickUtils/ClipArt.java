/*
 * Shows a drawable as a 200 by 200 pixel canvas item, centred and scaled to fit without cropping.
 * The opacity bar bound by the StickerView base changes only the image's alpha, so the border and
 * Opacity label stay fully opaque.
 */
package run.photo.editor.bridge.StickUtils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A sticker picture on the canvas, 200x200 px and centred; its opacity is the picture's.
 */
public class ClipArt extends StickerView {

    private final ImageView imageView;

    public ClipArt(Activity activity, Drawable drawable, SeekBar opacityBar, LinearLayout navigationMenu,
                   LinearLayout opacityLayout, LinearLayout shapeLayout, LinearLayout frameLayout,
                   LinearLayout effectLayout) {
        super(activity, opacityBar, opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);
        imageView = addImage(200, 200);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(drawable);
    }

    @Override
    protected int getOpacity() {
        // Image alpha runs from 0 to 255, the scale getOpacity and setOpacity use, so no
        // conversion is needed.
        return imageView.getImageAlpha();
    }

    @Override
    protected void setOpacity(int alpha) {
        imageView.setImageAlpha(alpha);
    }
}
