package run.photo.editor.bridge.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the text dialog; it only closes the dialog and changes no text.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final AddtextActivity activity;

    /**
     * 
     * this is for dismiss
     * @param activity this
     */
    DismissClickListener(AddtextActivity activity) {
        this.activity = activity;
    }

    /**
     * 
     * dismisses the dialog
     * @param dialog dialog
     * @param which clicked button
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
