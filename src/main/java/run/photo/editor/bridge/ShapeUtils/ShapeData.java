package run.photo.editor.bridge.ShapeUtils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * What the editor keeps about one photo on the canvas: its view, id, mask index and bitmaps.
 */
public class ShapeData {

    private ImageView imageView;
    private int shapeId;
    private int shapeIndex;
    private Bitmap originalBitmap;
    private Bitmap shapedBitmap;
    private Bitmap sourceBitmap;
    private Bitmap effectBitmap;

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /** The id of the photo's view on the canvas. */
    public int getViewId() {
        return shapeId;
    }

    public void setShapeId(int shapeId) {
        this.shapeId = shapeId;
    }

    /** The index of the mask in AppConstants.shapes. */
    public int getShape() {
        return shapeIndex;
    }

    public void setShapeIndex(int shapeIndex) {
        this.shapeIndex = shapeIndex;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    public void setShapedBitmap(Bitmap shapedBitmap) {
        this.shapedBitmap = shapedBitmap;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setEffectBitmap(Bitmap effectBitmap) {
        this.effectBitmap = effectBitmap;
    }
}
