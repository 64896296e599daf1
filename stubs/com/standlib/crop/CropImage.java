/* Stand-in for the cropper library's CropImage: builds the crop request, starts CropImageActivity and reads its result. */
package com.standlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Entry point of the cropper: a(Uri) gives a builder that starts the crop for request code 203,
 * a(Intent) reads the result the crop activity sent back.
 */
public class CropImage {
    static final int REQUEST_CODE = 203;
    static final int ERROR_RESULT_CODE = 204;
    static final String EXTRA_RATIO_X = "crop_ratio_x";
    static final String EXTRA_RATIO_Y = "crop_ratio_y";
    static final String EXTRA_FIX_RATIO = "crop_fix_ratio";
    static final String EXTRA_RESULT_URI = "crop_result_uri";

    private CropImage() {
    }

    /**
     * Starts a crop request for the picture at the given Uri.
     */
    public static Builder a(Uri source) {
        return new Builder(source);
    }

    /**
     * The crop result carried by the crop activity's data Intent; null when there is no data.
     */
    public static CropImageView.a_2 a(Intent data) {
        if (data == null) {
            return null;
        }
        return new CropImageView.a_2((Uri) data.getParcelableExtra(EXTRA_RESULT_URI));
    }

    /**
     * Options of one crop. No crop window is shown: the picture is centre-cropped to the ratio.
     */
    public static class Builder {
        private final Uri source;
        private boolean fixRatio;
        private int ratioX = 1;
        private int ratioY = 1;

        Builder(Uri source) {
            this.source = source;
        }

        /**
         * Guidelines of the crop window; there is no window here, so nothing is drawn.
         */
        public Builder a(CropImageView.c_2 guidelines) {
            return this;
        }

        /**
         * Multi-touch in the crop window; there is no window here, so it has no effect.
         */
        public Builder e(boolean enabled) {
            return this;
        }

        /**
         * Whether the crop keeps the aspect ratio set with a(int, int); without it the whole
         * picture is kept.
         */
        public Builder d(boolean fixed) {
            this.fixRatio = fixed;
            return this;
        }

        /**
         * Aspect ratio of the crop, width to height.
         */
        public Builder a(int x, int y) {
            this.ratioX = x;
            this.ratioY = y;
            return this;
        }

        /**
         * Starts CropImageActivity for result with request code 203.
         */
        public void a(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(source);
            intent.putExtra(EXTRA_FIX_RATIO, fixRatio);
            intent.putExtra(EXTRA_RATIO_X, ratioX);
            intent.putExtra(EXTRA_RATIO_Y, ratioY);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
