/* Stand-in for the Glide 3 image loader's request builder (DrawableTypeRequest): decodes the model
   (resource id or file) with BitmapFactory when given the ImageView, tells the request listener, and sets
   the picture on the view. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * One image load: model, centre crop, listener, then the target view.
 *
 * @param <T> the model's type (Integer resource id or String path)
 */
public class DrawableTypeRequest<T> {
    private final Context context;
    private final T model;
    private boolean centerCrop;
    private RequestListener<T, GlideDrawable> requestListener;

    DrawableTypeRequest(Context context, T model) {
        this.context = context;
        this.model = model;
    }

    /**
     * Crops the picture to fill the view, keeping its centre.
     *
     * @return this builder
     */
    public DrawableTypeRequest<T> centerCrop() {
        centerCrop = true;
        return this;
    }

    /**
     * Sets the listener told of the load's result.
     *
     * @return this builder
     */
    public DrawableTypeRequest<T> listener(RequestListener<T, GlideDrawable> listener) {
        requestListener = listener;
        return this;
    }

    /**
     * Decodes the model and shows it in the view, unless the listener handles the result itself.
     * On failure the listener hears of it and the view is left as it is.
     *
     * @param view the view to show the picture in
     */
    public void into(ImageView view) {
        ImageViewTarget target = new ImageViewTarget(view);
        Bitmap bitmap = null;
        Exception failure = null;
        try {
            if (model instanceof Integer) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
            } else {
                InputStream in = new FileInputStream(String.valueOf(model));
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            failure = e;
        }
        if (bitmap == null) {
            if (requestListener != null) {
                requestListener.onException(failure != null ? failure : new IOException("Cannot decode " + model),
                        model, target, true);
            }
            return;
        }
        GlideDrawable resource = new GlideDrawable(context.getResources(), bitmap);
        if (requestListener == null || !requestListener.onResourceReady(resource, model, target, false, true)) {
            if (centerCrop) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            target.show(resource);
        }
    }
}
