package run.photo.editor.bridge.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import run.photo.editor.bridge.R;

/**
 * Grid adapter of the maker's other apps: one row from the given layout per app, its
 * R.id.txt_appname showing the app's name.
 */
public class AdAppAdapter extends ArrayAdapter<AdApp> {
    private final int layoutRes;

    public AdAppAdapter(Context context, int layoutRes, List<AdApp> apps) {
        super(context, layoutRes, apps);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }
        TextView appName = row.findViewById(R.id.txt_appname);
        appName.setText(getItem(position).getName());
        return row;
    }
}
