/* Stand-in for the Glide image loader's entry point (obfuscated class c.b.a.n): c(Context) gives a
   request manager whose a(model) starts a load of a drawable resource id or an image file path. */
package c.b.a;

import android.content.Context;

/**
 * Request manager: starts image loads for a context.
 */
public class n {
    private final Context context;

    private n(Context context) {
        this.context = context;
    }

    /**
     * @param context the context whose resources the loads use
     * @return a request manager for it
     */
    public static n c(Context context) {
        return new n(context);
    }

    /**
     * Starts a load.
     *
     * @param model an Integer drawable resource id or a String file path
     * @return the load's builder
     */
    public <T> LoadBuilder<T> a(T model) {
        return new LoadBuilder<T>(context, model);
    }
}
