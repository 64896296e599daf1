/*
 * Glide request callback for the viewer fragment: it clears the fragment's ImageView bitmap when
 * the image is ready and ignores failures.
 */
package run.photo.editor.bridge.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageRequestListener implements RequestListener<String, GlideDrawable> {

    final CreationViewActivity.Fragment_comman fragment;

    ImageRequestListener(CreationViewActivity.Fragment_comman f) {
        this.fragment = f;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                     boolean isFromMemoryCache, boolean isFirstResource) {
        fragment.imageView.setImageBitmap(null);
        // Returning false in both callbacks leaves Glide's normal handling in place, so the target
        // still receives the loaded drawable or the error.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model,
                     Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }
}
