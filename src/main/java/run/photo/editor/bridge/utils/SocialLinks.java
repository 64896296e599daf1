/*
 * Each method passes its activity and one string resource id to AppLinks.open, so a destination is
 * changed by editing that string resource rather than this code.
 */
package run.photo.editor.bridge.utils;

import android.app.Activity;

import run.photo.editor.bridge.MitUtils.AppLinks;
import run.photo.editor.bridge.R;

/**
 * Opens the maker's social pages, each from its string resource.
 */
public class SocialLinks {

    public static void openFacebook(Activity activity) {
        AppLinks.open(activity, R.string.facebook_url);
    }

    public static void openTwitter(Activity activity) {
        AppLinks.open(activity, R.string.twitter_url);
    }

    public static void openWhatsapp(Activity activity) {
        AppLinks.open(activity, R.string.whatsapp_url);
    }

    public static void openInstagram(Activity activity) {
        AppLinks.open(activity, R.string.instagram_url);
    }
}
