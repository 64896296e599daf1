package run.photo.editor.bridge.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener for the add text screen; it only logs whether the ad loaded.
 */
class AddtextAdListener extends AdListener {
    final AddtextActivity activity;

    /**
     * 
     * banner ad listener of the add text screen
     * @param activity AddTxt
     */
    AddtextAdListener(AddtextActivity activity) {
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
        // The error code is dropped, so the log shows only that loading failed.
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
