package run.photo.editor.bridge.activity;

/**
 * Request listener for a fragment's image load.
 */
class ImageRequestListener implements c.b.a.g.f<String, c.b.a.d.d.b.b_2> {

    final CreationViewActivity.Fragment_comman fragment;

    ImageRequestListener(CreationViewActivity.Fragment_comman f) {
        this.fragment = f;
    }

    @Override
    public boolean a(c.b.a.d.d.b.b_2 resource, String model, c.b.a.g.b.m<c.b.a.d.d.b.b_2> target,
                     boolean isFromMemoryCache, boolean isFirstResource) {
        // On a loaded resource the image view's bitmap is cleared first.
        fragment.imageView.setImageBitmap(null);
        // False lets the loader go on and set the resource on the target as usual.
        return false;
    }

    @Override
    public boolean a(Exception e, String model,
                     c.b.a.g.b.m<c.b.a.d.d.b.b_2> target, boolean isFirstResource) {
        // False leaves failure handling to the loader.
        return false;
    }
}
