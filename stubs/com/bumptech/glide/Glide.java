/* Stand-in for the Glide 3 image loader's entry point (Glide): with(Context) gives a request manager. */
package com.bumptech.glide;

import android.content.Context;

/**
 * Entry point of image loads.
 */
public class Glide {

    /**
     * @param context the context whose resources the loads use
     * @return a request manager for it
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
