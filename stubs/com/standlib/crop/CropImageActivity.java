/* Stand-in for the cropper library's CropImageActivity: crops the picture to the requested ratio without a crop window. */
package com.standlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the picture from the Intent's data Uri, centre-crops it to the requested ratio, writes
 * it as a JPEG into the cache dir and returns RESULT_OK with the file Uri. An unreadable picture
 * returns result code 204.
 */
public class CropImageActivity extends Activity {
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent result = new Intent();
        try {
            Bitmap picture = decode(request.getData());
            if (picture == null) {
                setResult(CropImage.ERROR_RESULT_CODE, result);
            } else {
                if (request.getBooleanExtra(CropImage.EXTRA_FIX_RATIO, false)) {
                    picture = centreCrop(picture, request.getIntExtra(CropImage.EXTRA_RATIO_X, 1),
                            request.getIntExtra(CropImage.EXTRA_RATIO_Y, 1));
                }
                File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                result.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
                setResult(RESULT_OK, result);
            }
        } catch (IOException | SecurityException e) {
            setResult(CropImage.ERROR_RESULT_CODE, result);
        }
        finish();
    }

    /**
     * Decodes the picture, sampled down so that its longer side is at most MAX_SIDE.
     */
    private Bitmap decode(Uri source) throws IOException {
        if (source == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(source);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        in = getContentResolver().openInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * The largest centred part of the picture with the ratio x:y.
     */
    private static Bitmap centreCrop(Bitmap picture, int x, int y) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * y / x);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * x / y);
        }
        if (cropWidth == width && cropHeight == height) {
            return picture;
        }
        return Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
    }
}
