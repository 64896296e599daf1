/* Stand-in for the Glide 3 image loader's drawable (GlideDrawable): the framework BitmapDrawable. */
package com.bumptech.glide.load.resource.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A loaded picture as a drawable.
 */
public class GlideDrawable extends BitmapDrawable {

    public GlideDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
