package run.photo.editor.bridge.activity;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {
    final SettingsActivity activity;

    /**
     * interstitial ad listener of the settings screen
     * @param activity settings
     */

    SettingsAdListener(SettingsActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onAdLoaded() {
    }

    /**
     * closes the settings screen and loads the next interstitial
     */
    @Override
    public void onAdClosed() {
        // The screen closes when the interstitial is dismissed, since showing the ad took the
        // place of finishing.
        activity.finish();
        activity.loadInterstitialAd();
    }
}
