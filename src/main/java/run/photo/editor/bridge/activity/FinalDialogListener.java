/*
 * Dialog button handler that passes FinalActivity's bitmap and the string "3" to adShower.a,
 * prints any Exception that call throws, and then dismisses the dialog.
 */
package run.photo.editor.bridge.activity;

import android.content.DialogInterface;

class FinalDialogListener implements DialogInterface.OnClickListener
{
    final FinalActivity activity;

    FinalDialogListener(FinalActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which)
    {
        try {
            activity.adShower.a(activity.bitmap,"3");
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.dismiss();
    }
}
