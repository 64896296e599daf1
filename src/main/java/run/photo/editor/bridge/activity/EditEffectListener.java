/*
 * Applies the chosen effect position to the currently selected photo shape on the edit screen. It
 * shows a toast and stops when editLayout has exactly one child or no image is selected. Otherwise
 * it finds each ShapeData whose view id equals getSelectedShape and rebuilds editableBitmap from
 * sourceBitmap. It stores that bitmap as the shape's effect bitmap, masks it with the shape
 * through applyFrameMask, and sets the result as the ImageView background. sourceBitmap and the
 * selected shape id are recorded earlier by EditShapeClickListener.
 */
package run.photo.editor.bridge.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import run.photo.editor.bridge.ShapeUtils.ShapeData;
import run.photo.editor.bridge.utils.BitmapUtils;

class EditEffectListener implements com.lyrebirdstudio.lyrebirdlibrary.o.a_2 {
    final EditActivity editActivity;

    EditEffectListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void a(int selectedEffectPosition) {

        int removeIndex = editActivity.getSelectedShape();
        if (editActivity.editLayout.getChildCount() == 1) {
            Toast.makeText(editActivity.getApplicationContext(),
                    "Please Add More Shape", Toast.LENGTH_SHORT).show();
        } else if (!editActivity.imageSelected) {
            Toast.makeText(editActivity.getApplicationContext(),
                    "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
        } else if (removeIndex != -1) {
            // The loop does not stop at a match, so every entry with the selected view id gets the
            // effect.
            for (int i = 0; i < BitmapUtils.shapeList.size(); i++) {

                if (BitmapUtils.shapeList.get(i).getViewId() == removeIndex) {


                    ShapeData shapeData = BitmapUtils.shapeList.get(i);

                    //copy original bitmap in editable
                    if (editActivity.editableBitmap != null) {
                        // A fresh mutable ARGB_8888 copy of the source means each effect starts
                        // from the untouched photo instead of stacking on the previous one; the
                        // copy is made only when editableBitmap is already non-null.
                        editActivity.editableBitmap = editActivity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }

                    //apply effect on bitmap
                    if (selectedEffectPosition <= 33) {
                        // Positions above 33 skip this call, leaving the bitmap exactly as copied.
                        EffectFragment.a(selectedEffectPosition, editActivity.editableBitmap);
                    }

                    //set effect image with generated drawable and display
                    BitmapUtils.shapeList.get(i).setEffectBitmap(editActivity.editableBitmap);

                    // The effect bitmap is masked again with the photo's own shape.
                    editActivity.scaledFrameBitmap = editActivity.applyFrameMask(shapeData.getShape(), editActivity.editableBitmap);

                    BitmapDrawable bitmapDrawable = new BitmapDrawable(editActivity.getResources(), editActivity.scaledFrameBitmap);

                    ImageView imageView = shapeData.getImageView();
                    imageView.setBackground(null);
                    imageView.setBackground(bitmapDrawable);
                    // The alpha comes straight from the opacity seek bar's progress, so the new
                    // background keeps the opacity currently shown on the bar.
                    imageView.getBackground().setAlpha(editActivity.opacitySeekBar.getProgress());
                    imageView.invalidate();

                    // Once the drawable holds the masked result, the activity's temporary bitmap
                    // fields are cleared.
                    if (editActivity.scaledFrameBitmap != null) {
                        editActivity.scaledFrameBitmap = null;
                        editActivity.maskedBitmap = null;
                        editActivity.spareBitmap = null;
                    }


                }
            }
        }
    }
}
