/* Stand-in for the Glide 3 image loader's ImageView target (ImageViewTarget): sets the loaded drawable
   on the view. */
package com.bumptech.glide.request.target;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * Target wrapping an ImageView.
 */
public class ImageViewTarget implements Target<GlideDrawable> {
    private final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public void show(GlideDrawable resource) {
        view.setImageDrawable(resource);
    }
}
