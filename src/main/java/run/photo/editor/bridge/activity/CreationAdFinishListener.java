package run.photo.editor.bridge.activity;

import com.google.android.gms.ads.AdListener;

class CreationAdFinishListener extends AdListener {
    final CreationActivity creationActivity;

    CreationAdFinishListener(CreationActivity creationActivity) {
        this.creationActivity = creationActivity;
    }

    @Override
    public void onAdLoaded() {
    }

    /**
     * Closing the interstitial finishes the screen, then requests another ad for the next show.
     */
    @Override
    public void onAdClosed() {
        // Code to be executed when when the interstitial ad is closed.
        creationActivity.finish();
        creationActivity.loadAd();
    }
}
