package run.photo.editor.bridge.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import run.photo.editor.bridge.R;

/**
 * Opens the maker's social pages, each from its string resource.
 */
public class SocialLinks {

    public static void openFacebook(Activity activity) {
        open(activity, R.string.facebook_url);
    }

    public static void openTwitter(Activity activity) {
        open(activity, R.string.twitter_url);
    }

    public static void openWhatsapp(Activity activity) {
        open(activity, R.string.whatsapp_url);
    }

    public static void openInstagram(Activity activity) {
        open(activity, R.string.instagram_url);
    }

    private static void open(Activity activity, int urlRes) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(urlRes))));
    }
}
