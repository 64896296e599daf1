/*
 * Hide control on the edit screen: it deselects the image, closes the opacity panel in favour of
 * the navigation menu if it is visible, and then refreshes the controls.
 */
package run.photo.editor.bridge.activity;

import android.view.View;

class EditHideClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditHideClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View view) {
        editActivity.imageSelected = false;

        if (editActivity.shapeOpacityLayout.getVisibility() == View.VISIBLE) {

            editActivity.shapeOpacityLayout.setVisibility(View.GONE);
            editActivity.navigationMenu.setVisibility(View.VISIBLE);
        }
        editActivity.refreshControls();
    }
}
