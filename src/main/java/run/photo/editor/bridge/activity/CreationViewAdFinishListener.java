package run.photo.editor.bridge.activity;

import com.google.android.gms.ads.AdListener;

class CreationViewAdFinishListener extends AdListener {
    final CreationViewActivity creationViewActivity;

    CreationViewAdFinishListener(CreationViewActivity creationViewActivity) {
        this.creationViewActivity = creationViewActivity;
    }

    @Override
    public void onAdLoaded() {
    }

    /**
     * Closing the interstitial finishes the viewer, then requests another ad for the next show.
     */
    @Override
    public void onAdClosed() {
        // Code to be executed when when the interstitial ad is closed.
        creationViewActivity.finish();
        creationViewActivity.loadAd();
    }
}
