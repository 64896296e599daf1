/*
 * Save confirmation on the edit screen. It hides the shape, sticker and clip-art controls and
 * renders editLayout and stickerLayout into the static BitmapUtils.savedBitmap. It then shows the
 * interstitial ad if one is loaded, or opens FinalActivity directly.
 */
package run.photo.editor.bridge.activity;

import android.content.DialogInterface;
import android.content.Intent;

import run.photo.editor.bridge.utils.BitmapUtils;

class EditSaveClickListener implements DialogInterface.OnClickListener {
    final EditActivity editActivity;

    EditSaveClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The controls are hidden before the layouts are rendered, so the render is taken after
        // they are gone.
        editActivity.hideShapeControls();
        editActivity.hideStickerControls();
        editActivity.hideClipArtControls();
        BitmapUtils.savedBitmap = BitmapUtils.getBitmapFromLayouts(editActivity.editLayout,editActivity.stickerLayout);
        if (editActivity.interstitialAd.isLoaded()) {
            editActivity.interstitialAd.show();
        } else {
            Intent intent = new Intent(editActivity, FinalActivity.class);
            editActivity.startActivity(intent);
        }
        dialog.dismiss();

    }
}
