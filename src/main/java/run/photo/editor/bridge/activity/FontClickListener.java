package run.photo.editor.bridge.activity;

import android.graphics.Typeface;
import android.view.View;

import run.photo.editor.bridge.utils.BitmapUtils;

/**
 * Applies font number position, loaded from the assets "style/" folder.
 */
class FontClickListener implements View.OnClickListener {
    final AddtextActivity activity;
    final int position;

    /**
     * 
     * click listener of a font item
     * @param activity add text activity
     * @param position which font
     */
    FontClickListener(AddtextActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * applies the font to the preview text
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        activity.typefacePos = position;
        // position indexes BitmapUtils.fontNames, so it has to lie within that array; the font
        // file is read from assets again on every tap.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "style/" + BitmapUtils.fontNames[position]);
        activity.previewText.setTypeface(typeface);
    }
}
