/* Stand-in for the cropper library's CropImageView: only its guidelines option (c_2) and its crop result (a_2) are used. */
package com.standlib.crop;

import android.net.Uri;

/**
 * Holder of the cropper's guidelines option and of the crop result.
 */
public class CropImageView {

    private CropImageView() {
    }

    /**
     * When the crop window's guidelines are shown.
     */
    public enum c_2 {
        ON
    }

    /**
     * The result of a crop.
     */
    public static class a_2 {
        private final Uri croppedUri;

        a_2(Uri croppedUri) {
            this.croppedUri = croppedUri;
        }

        /**
         * The cropped picture's file Uri, or null when the crop failed.
         */
        public Uri g() {
            return croppedUri;
        }
    }
}
