/* Stand-in for the support library's RecyclerView: a ViewGroup that asks its adapter
   for one holder per item, binds it and keeps every item view as a child (no recycling), lays the
   children out as its layout manager says (a row, a column or a grid) and scrolls them by drag. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A scrolling list or grid of adapter items.
 */
public class RecyclerView extends ViewGroup {

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private final int touchSlop;
    private int scrollRange;
    private float lastTouch;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Sets how the items are arranged.
     *
     * @param layout a LinearLayoutManager or GridLayoutManager
     */
    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        scrollTo(0, 0);
        requestLayout();
    }

    /**
     * Shows the adapter's items, replacing any shown before.
     *
     * @param newAdapter the adapter, or null for none
     */
    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.attachedView = null;
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.attachedView = this;
        }
        scrollTo(0, 0);
        rebuild();
    }

    /**
     * Scrolls so that the item at the position starts the visible area.
     *
     * @param position the adapter position
     */
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View child = getChildAt(position);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        if (isHorizontal()) {
            scrollTo(clampScroll(child.getLeft() - lp.leftMargin - getPaddingLeft()), 0);
        } else {
            scrollTo(0, clampScroll(child.getTop() - lp.topMargin - getPaddingTop()));
        }
    }

    /**
     * The adapter position of the item view holding the given view.
     *
     * @param child an item view or a view inside one
     * @return its position, or -1 when it is not in this list
     */
    public int getChildAdapterPosition(View child) {
        View item = child;
        while (item != null && item.getParent() != this) {
            ViewParent parent = item.getParent();
            item = parent instanceof View ? (View) parent : null;
        }
        return item == null ? -1 : indexOfChild(item);
    }

    /** Creates and binds one holder per item; their views become the children, in order. */
    void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            addView(adapter.createBoundView(this, i));
        }
    }

    private boolean isHorizontal() {
        return layoutManager != null && layoutManager.orientation == LinearLayoutManager.HORIZONTAL;
    }

    private int columns() {
        return isHorizontal() || layoutManager == null ? 1 : Math.max(1, layoutManager.spanCount);
    }

    private int clampScroll(int offset) {
        return Math.max(0, Math.min(scrollRange, offset));
    }

    private static int unspecified(int measureSpec) {
        return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(measureSpec), MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean horizontal = isHorizontal();
        int span = columns();
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int cellWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - padW) / span;
        int mainSize = 0;
        int crossSize = 0;
        int lineSize = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int marginW = lp.leftMargin + lp.rightMargin;
            int marginH = lp.topMargin + lp.bottomMargin;
            if (horizontal) {
                child.measure(getChildMeasureSpec(unspecified(widthMeasureSpec), padW + marginW, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, padH + marginH, lp.height));
                mainSize += child.getMeasuredWidth() + marginW;
                crossSize = Math.max(crossSize, child.getMeasuredHeight() + marginH);
            } else {
                int childWidthSpec = span > 1
                        ? MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - marginW), MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(widthMeasureSpec, padW + marginW, lp.width);
                child.measure(childWidthSpec,
                        getChildMeasureSpec(unspecified(heightMeasureSpec), padH + marginH, lp.height));
                lineSize = Math.max(lineSize, child.getMeasuredHeight() + marginH);
                crossSize = Math.max(crossSize, span > 1 ? cellWidth * span : child.getMeasuredWidth() + marginW);
                if (i % span == span - 1 || i == count - 1) {
                    mainSize += lineSize;
                    lineSize = 0;
                }
            }
        }
        int contentW = horizontal ? mainSize : crossSize;
        int contentH = horizontal ? crossSize : mainSize;
        setMeasuredDimension(resolveSize(contentW + padW, widthMeasureSpec),
                resolveSize(contentH + padH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean horizontal = isHorizontal();
        int span = columns();
        int cellWidth = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight()) / span;
        int main = horizontal ? getPaddingLeft() : getPaddingTop();
        int lineSize = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (horizontal) {
                int childLeft = main + lp.leftMargin;
                int childTop = getPaddingTop() + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
                main += width + lp.leftMargin + lp.rightMargin;
            } else {
                int childLeft = getPaddingLeft() + (i % span) * cellWidth + lp.leftMargin;
                int childTop = main + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
                lineSize = Math.max(lineSize, height + lp.topMargin + lp.bottomMargin);
                if (i % span == span - 1 || i == count - 1) {
                    main += lineSize;
                    lineSize = 0;
                }
            }
        }
        main += horizontal ? getPaddingRight() : getPaddingBottom();
        scrollRange = Math.max(0, main - (horizontal ? getWidth() : getHeight()));
        if (horizontal) {
            scrollTo(clampScroll(getScrollX()), 0);
        } else {
            scrollTo(0, clampScroll(getScrollY()));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        return true;
    }

    /** Scrolls along the list's direction once a finger moved past the touch slop. */
    private boolean trackDrag(MotionEvent event) {
        boolean horizontal = isHorizontal();
        float position = horizontal ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = position;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = lastTouch - position;
                if (!dragging && Math.abs(delta) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    if (horizontal) {
                        scrollTo(clampScroll(getScrollX() + (int) delta), 0);
                    } else {
                        scrollTo(0, clampScroll(getScrollY() + (int) delta));
                    }
                    lastTouch = position;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /**
     * Supplies the items: makes a holder for an item view and binds an item to it.
     *
     * @param <VH> the app's holder type
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView attachedView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Rebuilds every item of the list showing this adapter. */
        public final void notifyDataSetChanged() {
            if (attachedView != null) {
                attachedView.rebuild();
            }
        }

        View createBoundView(RecyclerView parent, int position) {
            VH holder = onCreateViewHolder(parent, 0);
            holder.adapterPosition = position;
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    /**
     * Holds one item's view.
     */
    public abstract static class ViewHolder {
        public final View itemView;
        int adapterPosition = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * @return the position of the item this holder shows
         */
        public final int getAdapterPosition() {
            return adapterPosition;
        }
    }

    /**
     * Says how the items are arranged; see LinearLayoutManager and GridLayoutManager.
     */
    public abstract static class LayoutManager {
        int orientation = LinearLayoutManager.VERTICAL;
        int spanCount = 1;
    }
}
