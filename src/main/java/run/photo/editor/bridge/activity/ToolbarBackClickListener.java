package run.photo.editor.bridge.activity;

import android.view.View;

/**
 * Toolbar back button, kept in step with onBackPressed: a loaded ad is shown first and closing it
 * finishes the screen.
 */
class ToolbarBackClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    /**
     * 
     * toolbar navigation click listener
     * @param activity Settings
     */
    ToolbarBackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * 
     * shows the interstitial if loaded, otherwise closes the screen
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.finish();
        }
    }
}
