/*
 * When the edit screen's interstitial ad is closed, this opens FinalActivity and asks EditActivity
 * to load another ad.
 */
package run.photo.editor.bridge.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class EditAdListener extends AdListener {

    final EditActivity editActivity;

    EditAdListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(editActivity, FinalActivity.class);
        editActivity.startActivity(intent);
        // Reloading after close readies an ad for the next isLoaded check in
        // EditSaveClickListener.
        editActivity.loadAd();
    }
}
