/*
 * Dialog button handler for the creation screen that hands the confirmation to
 * CreationActivity.onDialogConfirmed and then dismisses the dialog.
 */
package run.photo.editor.bridge.activity;

import android.content.DialogInterface;

class CreationConfirmClickListener implements DialogInterface.OnClickListener {
    final CreationActivity creationActivity;

    CreationConfirmClickListener(CreationActivity creationActivity) {
        this.creationActivity = creationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity callback runs first, so its work happens while the dialog is still showing.
        creationActivity.onDialogConfirmed();
        dialog.dismiss();
    }
}
