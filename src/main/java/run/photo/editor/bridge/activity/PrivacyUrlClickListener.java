package run.photo.editor.bridge.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import run.photo.editor.bridge.R;
import run.photo.editor.bridge.utils.ConnectivityReceiver;

class PrivacyUrlClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    /**
     * click listener of the privacy button
     * @param activity Settings
     */
    PrivacyUrlClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * 
     * opens the privacy policy url when connected
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        // Offline, the tap is ignored and the policy URL is not opened.
        if (ConnectivityReceiver.isConnected()) {
            String url = activity.getString(R.string.privacy_url);
            // The URL comes from a string resource and is opened with any app that handles
            // ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }

    }
}
