/* Stand-in for the Glide image loader's target interface (obfuscated class c.b.a.g.b.m): where a
   loaded resource goes. */
package c.b.a.g.b;

/**
 * Receives a loaded resource.
 *
 * @param <T> the resource's type
 */
public interface m<T> {

    /** Shows the loaded resource. */
    void show(T resource);
}
