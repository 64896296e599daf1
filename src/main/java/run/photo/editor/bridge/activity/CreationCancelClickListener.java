/*
 * Dialog button handler for the creation screen that just dismisses the dialog; the activity
 * reference it stores is never read here.
 */
package run.photo.editor.bridge.activity;

import android.content.DialogInterface;

class CreationCancelClickListener implements DialogInterface.OnClickListener {
    final CreationActivity creationActivity;

    CreationCancelClickListener(CreationActivity creationActivity) {
        this.creationActivity = creationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
