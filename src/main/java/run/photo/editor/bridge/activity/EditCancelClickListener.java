/*
 * Dialog button handler for the edit screen that only dismisses the dialog, leaving EditActivity
 * unchanged.
 */
package run.photo.editor.bridge.activity;

import android.content.DialogInterface;

class EditCancelClickListener implements DialogInterface.OnClickListener {
    final EditActivity editActivity;

    EditCancelClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
