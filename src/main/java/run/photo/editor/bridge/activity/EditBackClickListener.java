/*
 * Back control on the edit screen: it clears the image selection, swaps an open shape opacity
 * panel for the navigation menu, then refreshes the controls.
 */
package run.photo.editor.bridge.activity;

import android.view.View;

class EditBackClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditBackClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View view) {
        editActivity.imageSelected = false;
        if (editActivity.shapeOpacityLayout.getVisibility() == View.VISIBLE) {

            editActivity.shapeOpacityLayout.setVisibility(View.GONE);
            editActivity.navigationMenu.setVisibility(View.VISIBLE);
        }
        // refreshControls runs last, so it sees imageSelected already set to false.
        editActivity.refreshControls();
    }
}
