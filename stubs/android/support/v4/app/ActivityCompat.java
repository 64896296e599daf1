/* Stand-in for the support library's ActivityCompat: hands the permission calls on to the framework
   Activity. */
package android.support.v4.app;

import android.app.Activity;

/**
 * Activity permission helpers the permission screen calls.
 */
public class ActivityCompat {

    /**
     * @return whether the screen should explain why it asks for the permission
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Asks the system for the permissions; the answer comes to onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
