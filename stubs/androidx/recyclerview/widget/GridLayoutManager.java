// Stand-in for AndroidX's GridLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for AndroidX's GridLayoutManager: rows in spanCount columns of equal width, filled left
 * to right.
 */
public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // No span size lookup: every item takes one column.
        this.spanCount = spanCount;
    }
}
