package run.photo.editor.bridge.activity;

import android.content.DialogInterface;

/**
 * OK button of the text input dialog; empty input never replaces the preview text.
 */
class TextInputOkListener implements DialogInterface.OnClickListener {
    final AddtextActivity activity;

    /**
     * 
     * ok button of the text input dialog
     * @param activity this
     */
    TextInputOkListener(AddtextActivity activity) {
        this.activity = activity;
    }

    /**
     * sets the entered text, or shows the dialog again when empty
     * @param dialogInterface dialog
     * @param i clicked button
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String txt = activity.editText.getText().toString();
        if (txt.equals("")) {
            // The dialog has already closed, so it is shown again to ask once more, with the error.
            activity.showAddTextDialog();
            activity.editText.setError("* Text Required");
        } else {
            activity.previewText.setText(txt);
            // defaultText is kept so that a later texture change restores this text.
            activity.defaultText = txt;
        }
    }
}
