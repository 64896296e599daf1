/* Stand-in for the ads SDK's AdRequest and its Builder: an ad request that no ad ever answers. */
package com.google.android.gms.ads;

/**
 * One request for an ad.
 */
public class AdRequest {
    /** The load error the stand-in always reports: no ad to serve. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * Builds a request.
     */
    public static class Builder {

        /**
         * Marks a device as a test device (the stand-in serves no ads to any device).
         *
         * @return this builder
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
