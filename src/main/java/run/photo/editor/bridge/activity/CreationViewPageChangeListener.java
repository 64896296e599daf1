/*
 * Forwards page selections in the viewer's pager to CreationViewActivity.onPageChanged.
 */
package run.photo.editor.bridge.activity;

import android.support.v4.view.ViewPager;

/**
 * Page change callbacks for the viewer pager; only onPageSelected reacts.
 */
class CreationViewPageChangeListener implements ViewPager.OnPageChangeListener {

    final CreationViewActivity creationViewActivity;

    CreationViewPageChangeListener(CreationViewActivity creationViewActivity) {
        this.creationViewActivity = creationViewActivity;
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // pages is a static array on the activity; with zero entries the callback is skipped,
            // and any exception it throws is only printed.
            if (CreationViewActivity.pages.length > 0) {
                creationViewActivity.onPageChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
