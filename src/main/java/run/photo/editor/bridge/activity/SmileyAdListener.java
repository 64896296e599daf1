package run.photo.editor.bridge.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener for the smiley screen; it only logs load success and failure.
 */
class SmileyAdListener extends AdListener {
    final SmileyActivity activity;

    /**
     * banner ad listener of the smiley screen
     * @param activity smileyActivity
     */
    SmileyAdListener(SmileyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLeftApplication() {

    }

    /**
     * 
     * logs the failed ad load
     * @param errorCode ad load issue
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is not logged, so the failure reason is lost.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    /**
     * 
     * on ad success
     */
    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }
}
