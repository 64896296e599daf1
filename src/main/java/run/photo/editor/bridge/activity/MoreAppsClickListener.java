package run.photo.editor.bridge.activity;

import android.view.View;

import run.photo.editor.bridge.MitUtils.AppLinks;

/**
 * Opens the more-apps page from the privacy link.
 */
class MoreAppsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    /**
     * 
     * click listener of the privacy link
     * @param activity Settings
     */
    MoreAppsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * 
     * opens the more apps page
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        // activity.activity is the same Settings instance, assigned in onCreate.
        AppLinks.openMoreApps(activity.activity);
    }
}
