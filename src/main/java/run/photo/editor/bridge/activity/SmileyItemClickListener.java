package run.photo.editor.bridge.activity;

import android.view.View;
import android.widget.AdapterView;

import run.photo.editor.bridge.R;

/**
 * Records the tapped smiley so Confirm can return it.
 */
class SmileyItemClickListener implements AdapterView.OnItemClickListener {
    final SmileyActivity activity;

    /**
     * 
     * click listener of the smiley grid
     * @param activity smiley
     */
    SmileyItemClickListener(SmileyActivity activity) {
        this.activity = activity;
    }

    /**
     * 
     * marks the clicked smiley as selected
     * @param parent grid
     * @param view clicked item
     * @param position position of the smiley
     * @param id item id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selected = true;
        activity.selectedPosition = position;
        // Highlights the tapped row at once; other rows lose their highlight only when the adapter
        // redraws them with the new selectedPosition.
        view.setBackgroundResource(R.drawable.smiley_selector);
        activity.smileyGrid.setItemChecked(position, true);
    }
}
