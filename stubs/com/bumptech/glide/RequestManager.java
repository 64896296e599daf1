/* Stand-in for the Glide 3 image loader's RequestManager, got from Glide.with(Context): load(model)
   starts a load of a drawable resource id or an image file path. */
package com.bumptech.glide;

import android.content.Context;

/**
 * Request manager: starts image loads for a context.
 */
public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /**
     * Starts a load.
     *
     * @param model an Integer drawable resource id or a String file path
     * @return the load's builder
     */
    public <T> DrawableTypeRequest<T> load(T model) {
        return new DrawableTypeRequest<T>(context, model);
    }
}
