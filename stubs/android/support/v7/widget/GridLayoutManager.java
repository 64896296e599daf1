/* Stand-in for the support library's GridLayoutManager: tells the RecyclerView stand-in to lay its
   items out in rows of equal-width cells. */
package android.support.v7.widget;

import android.content.Context;

/**
 * A vertical grid with a fixed number of columns.
 */
public class GridLayoutManager extends LinearLayoutManager {

    /**
     * @param context the context
     * @param spanCount the number of columns
     */
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}
