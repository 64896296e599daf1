package run.photo.editor.bridge.activity;

import android.view.View;

/**
 * Colour item listener; the colour value is carried in the view tag.
 */
class TagClickListener implements View.OnClickListener {
    final AddtextActivity activity;

    /**
     * 
     * click listener of a color item
     * @param activity add text activity
     */
    TagClickListener(AddtextActivity activity) {
        this.activity = activity;
    }

    /**
     * 
     * applies the color stored in the view tag
     * @param view clicked view
     */
    @Override
    public void onClick(View view) {
        // The tag must hold an Integer; any other tag makes the cast throw.
        int tag = (int) view.getTag();
        activity.applyTextColor(tag);
    }
}
