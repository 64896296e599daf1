/* Stand-in for the Glide 3 image loader's target interface (Target): where a loaded resource goes. */
package com.bumptech.glide.request.target;

/**
 * Receives a loaded resource.
 *
 * @param <T> the resource's type
 */
public interface Target<T> {

    /** Shows the loaded resource. */
    void show(T resource);
}
