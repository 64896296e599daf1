/* Stand-in for the Glide 3 image loader's request listener interface (RequestListener). */
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.Target;

/**
 * Hears how a load ended; returning true means the listener dealt with it and the loader does not.
 *
 * @param <T> the model's type
 * @param <R> the loaded resource's type
 */
public interface RequestListener<T, R> {

    /** The load failed. */
    boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource);

    /** The resource is loaded; returning false lets the loader set it on the target. */
    boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
