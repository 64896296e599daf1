/* Stand-in for the support library's PagerAdapter: supplies the ViewPager stand-in's pages. */
package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Makes the page for a position; the page's view is added to the pager by the adapter.
 */
public abstract class PagerAdapter {
    private ViewPager attachedPager;

    public abstract int getCount();

    /**
     * Makes the page at the position and adds its view to the container.
     *
     * @return the page
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Makes the pager showing this adapter show its current page again, kept within the new count. */
    public void notifyDataSetChanged() {
        if (attachedPager != null) {
            attachedPager.showPage(attachedPager.getCurrentItem());
        }
    }

    void attachTo(ViewPager pager) {
        attachedPager = pager;
    }
}
