package run.photo.editor.bridge.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import run.photo.editor.bridge.R;

/**
 * Grid adapter of the maker's other apps: one row from the given layout per app, its
 * R.id.txt_appname showing the app's name.
 */
public class AdAppAdapter extends ArrayAdapter<AdApp> {

    public AdAppAdapter(Context context, int layoutRes, List<AdApp> apps) {
        super(context, layoutRes, R.id.txt_appname, apps);
    }
}
