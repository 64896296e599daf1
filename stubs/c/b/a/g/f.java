/* Stand-in for the Glide image loader's request listener interface (obfuscated class c.b.a.g.f). */
package c.b.a.g;

import c.b.a.g.b.m;

/**
 * Hears how a load ended; returning true means the listener dealt with it and the loader does not.
 *
 * @param <T> the model's type
 * @param <R> the loaded resource's type
 */
public interface f<T, R> {

    /** The load failed. */
    boolean a(Exception e, T model, m<R> target, boolean isFirstResource);

    /** The resource is loaded; returning false lets the loader set it on the target. */
    boolean a(R resource, T model, m<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
