package run.photo.editor.bridge.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import run.photo.editor.bridge.ShapeUtils.PatternItem;
import run.photo.editor.bridge.ShapeUtils.ShapeData;

/**
 * Editor state shared between screens (photos on the canvas, text patterns, the saved picture),
 * the font files under assets/style/, and bitmap helpers.
 */
public class BitmapUtils {

    /** One entry per photo on the edit canvas, in the order they were added. */
    public static List<ShapeData> shapeList = new ArrayList<>();

    /** Font files in assets/style/. */
    public static String[] fontNames = {"font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf"};

    /** Text patterns, filled by the text screen. */
    public static List<PatternItem> patterns = new ArrayList<>();

    /** The finished picture handed from the editor to the final screen. */
    public static Bitmap savedBitmap;

    /**
     * Decodes a drawable resource with the largest power-of-two sample size that keeps both sides
     * at least the requested size.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Draws the edit layout, then the sticker layout over it (at its place relative to the edit
     * layout), into one bitmap of the edit layout's size.
     */
    public static Bitmap getBitmapFromLayouts(RelativeLayout edit, RelativeLayout sticker) {
        Bitmap bitmap = Bitmap.createBitmap(edit.getWidth(), edit.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        edit.draw(canvas);

        int[] editLocation = new int[2];
        int[] stickerLocation = new int[2];
        edit.getLocationInWindow(editLocation);
        sticker.getLocationInWindow(stickerLocation);
        canvas.save();
        canvas.translate(stickerLocation[0] - editLocation[0], stickerLocation[1] - editLocation[1]);
        sticker.draw(canvas);
        canvas.restore();
        return bitmap;
    }
}
