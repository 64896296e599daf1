/*
 * Dialog button handler for the creation viewer that only dismisses the dialog; the stored
 * activity reference is never read here.
 */
package run.photo.editor.bridge.activity;

import android.content.DialogInterface;

class CreationViewCancelClickListener implements DialogInterface.OnClickListener {
    final CreationViewActivity creationViewActivity;

    CreationViewCancelClickListener(CreationViewActivity creationViewActivity) {
        this.creationViewActivity = creationViewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
