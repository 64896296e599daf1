/* Stand-in for the support library's LinearLayoutManager: tells the RecyclerView
   stand-in to lay its items out in one row or one column. */
package android.support.v7.widget;

import android.content.Context;

/**
 * Lays the items out one after the other, across or down.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * @param context the context
     * @param orientation HORIZONTAL or VERTICAL
     * @param reverseLayout whether the items go last to first (the callers pass false; ignored)
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    /**
     * A vertical list.
     *
     * @param context the context
     */
    public LinearLayoutManager(Context context) {
        this.orientation = VERTICAL;
    }

    /**
     * Sets the orientation.
     *
     * @param orientation HORIZONTAL or VERTICAL
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
