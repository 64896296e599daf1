/* Stand-in for the support library's ContextCompat: hands on to the framework Context. */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Context helpers the screens call.
 */
public class ContextCompat {

    /**
     * @return the drawable resource, themed by the context
     */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    /**
     * @return PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this app
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
