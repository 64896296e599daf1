/* Stand-in for the support library's ViewPager: a ViewGroup that shows one adapter
   page at a time, moves one page on a horizontal swipe and tells its page change listeners. */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the adapter's pages, one filling the pager at a time.
 */
public class ViewPager extends ViewGroup {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    private PagerAdapter adapter;
    private int currentItem;
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    /**
     * Page change callbacks.
     */
    public interface OnPageChangeListener {
        /** A page became the current one. */
        void onPageSelected(int position);

        /** The scroll state changed: 0 idle, 1 dragging. */
        void onPageScrollStateChanged(int state);

        /** The pages scrolled. */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Shows the adapter's first page.
     *
     * @param pagerAdapter the pages
     */
    public void setAdapter(PagerAdapter pagerAdapter) {
        if (adapter != null) {
            adapter.attachTo(null);
        }
        adapter = pagerAdapter;
        if (adapter != null) {
            adapter.attachTo(this);
        }
        showPage(0);
    }

    /**
     * Shows the page at the position and tells every listener.
     *
     * @param item the page position, kept within the adapter's count
     */
    public void setCurrentItem(int item) {
        showPage(item);
        for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
            listener.onPageSelected(currentItem);
            listener.onPageScrolled(currentItem, 0f, 0);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Replaces the shown page with the one at the position, kept within the count. */
    void showPage(int position) {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        currentItem = Math.max(0, Math.min(position, count - 1));
        if (count > 0) {
            adapter.instantiateItem(this, currentItem);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int pageWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int pageHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackSwipe(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackSwipe(event);
        return true;
    }

    /** A horizontal move past the touch slop is a swipe; lifting the finger turns one page. */
    private boolean trackSwipe(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
                        listener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                float moved = event.getX() - downX;
                if (dragging || (Math.abs(moved) > touchSlop && Math.abs(moved) > Math.abs(event.getY() - downY))) {
                    dragging = false;
                    int count = adapter == null ? 0 : adapter.getCount();
                    int target = moved < 0 ? currentItem + 1 : currentItem - 1;
                    if (target >= 0 && target < count) {
                        setCurrentItem(target);
                    }
                    for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
                        listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
                        listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }
}
