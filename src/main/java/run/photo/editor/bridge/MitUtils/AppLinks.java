package run.photo.editor.bridge.MitUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import run.photo.editor.bridge.R;

/**
 * Opens this app's store page (to rate it) and the maker's page of apps.
 */
public class AppLinks {

    public static void openRateApp(Activity activity) {
        open(activity, R.string.rate_url);
    }

    public static void openMoreApps(Activity activity) {
        open(activity, R.string.more_apps_url);
    }

    /** Opens the page whose address is the string resource urlRes. */
    public static void open(Activity activity, int urlRes) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(urlRes))));
    }
}
