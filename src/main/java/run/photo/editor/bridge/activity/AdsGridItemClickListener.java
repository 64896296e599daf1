package run.photo.editor.bridge.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import run.photo.editor.bridge.MitUtils.AdsGridServiceUtils.AdsGridManager;

class AdsGridItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsActivity activity;

    /**
     * click listener of the ads grid
     * @param activity Settings
     */
    AdsGridItemClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * 
     * opens the store page of the clicked app
     * @param parent grid
     * @param view clicked item
     * @param position position of the app
     * @param id item id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the static adApps list, which is the same list the grid adapter was
        // built from.
        String packageName = AdsGridManager.adApps.get(position).getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName + "&&referrer=run.photo.editor.bridge")));
    }
}
