/* Stand-in for the Glide image loader's ImageView target: sets the loaded drawable on the view. */
package c.b.a.g.b;

import android.widget.ImageView;

import c.b.a.d.d.b.b_2;

/**
 * Target wrapping an ImageView.
 */
public class ImageViewTarget implements m<b_2> {
    private final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public void show(b_2 resource) {
        view.setImageDrawable(resource);
    }
}
