/*
 * Dialog button handler for the creation viewer that calls CreationViewActivity.onDialogConfirmed
 * and then dismisses the dialog.
 */
package run.photo.editor.bridge.activity;

import android.content.DialogInterface;

class CreationViewConfirmClickListener implements DialogInterface.OnClickListener {
    final CreationViewActivity creationViewActivity;

    CreationViewConfirmClickListener(CreationViewActivity creationViewActivity) {
        this.creationViewActivity = creationViewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity callback runs before the dismissal, while the dialog is still showing.
        creationViewActivity.onDialogConfirmed();
        dialog.dismiss();
    }
}
