package run.photo.editor.bridge.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs the interstitial load result for the viewer screen; the open, leave and close callbacks do
 * nothing.
 */
class CreationViewAdListener extends AdListener {

    final CreationViewActivity creationViewActivity;

    CreationViewAdListener(CreationViewActivity creationViewActivity) {
        this.creationViewActivity = creationViewActivity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded" );
        // Code to be executed when an ad finishes loading.
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is not logged, so every failure reads the same in the log.
        Log.e("TAG", "onAdFailedToLoad: fail" );
        // Code to be executed when an ad request fails.
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }
}
