/* Stand-in for the ads SDK's InterstitialAd: never loads an ad; a load tells the listener it failed,
   on the main looper; isLoaded() stays false and show() does nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Full-screen ad that the stand-in never has.
 */
public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit to load from (no ad is served for any unit). */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Requests an ad: the listener set by then hears onAdFailedToLoad(3) on the main looper. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** @return false: no ad is ever loaded */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; with none loaded nothing happens. */
    public void show() {
    }

    /**
     * The final screen's ad for a finished picture; with no ad loaded it does nothing.
     *
     * @param picture the finished picture
     * @param placement the caller's placement tag
     */
    public void a(Bitmap picture, String placement) {
    }
}
