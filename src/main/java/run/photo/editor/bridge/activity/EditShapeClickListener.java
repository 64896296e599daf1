/*
 * Tap handler for a placed photo shape. It marks an image as selected, refreshes the controls and
 * closes the opacity panel if it is open. It then records the tapped view id, source bitmap and
 * shape on EditActivity, where EditEffectListener reads them.
 */
package run.photo.editor.bridge.activity;

import android.view.View;

import run.photo.editor.bridge.ShapeUtils.ShapeData;
import run.photo.editor.bridge.utils.BitmapUtils;

class EditShapeClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditShapeClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View view) {
        editActivity.imageSelected = true;
        editActivity.refreshControls();
        if (editActivity.shapeOpacityLayout.getVisibility() == View.VISIBLE) {

            editActivity.shapeOpacityLayout.setVisibility(View.GONE);
            editActivity.navigationMenu.setVisibility(View.VISIBLE);
        }

        // The shape is found by matching view ids in the static BitmapUtils.shapeList; an id with
        // no match leaves the earlier sourceBitmap and lastAddIndex in place.
        for (int i = 0; i < BitmapUtils.shapeList.size(); i++) {

            if (BitmapUtils.shapeList.get(i).getViewId() == view.getId()) {

                int removeIndex = view.getId();

                editActivity.setSelectedShape(removeIndex);

                ShapeData shapeData = BitmapUtils.shapeList.get(i);

                editActivity.sourceBitmap = shapeData.getSourceBitmap();
                editActivity.lastAddIndex = shapeData.getShape();
            }
        }
    }
}
