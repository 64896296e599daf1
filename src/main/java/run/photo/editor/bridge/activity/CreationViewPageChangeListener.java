package run.photo.editor.bridge.activity;

import android.support.v4.view.ViewPager;

/**
 * Page change callbacks for the viewer pager; only b reacts.
 */
class CreationViewPageChangeListener implements ViewPager.e {

    final CreationViewActivity creationViewActivity;

    CreationViewPageChangeListener(CreationViewActivity creationViewActivity) {
        this.creationViewActivity = creationViewActivity;
    }

    @Override
    public void b(int position) {
        try {
            // With an empty pages array the activity is not notified.
            if (CreationViewActivity.pages.length > 0) {
                creationViewActivity.onPageChanged();
            }
        } catch (Exception e) {
            // Failures are only printed, so paging goes on.
            e.printStackTrace();
        }
    }

    @Override
    public void a(int position) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }
}
