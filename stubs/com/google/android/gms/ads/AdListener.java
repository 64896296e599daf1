/* Stand-in for the ads SDK's AdListener: ad event callbacks, all empty; the stand-in ads only ever
   report a failed load. */
package com.google.android.gms.ads;

/**
 * Ad events; override the ones needed.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
