// Stand-in for AndroidX's GridLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for AndroidX's GridLayoutManager: rows in columns of equal width, filled left to right.
 * The code builds it from a context alone; two columns are used then.
 */
public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context) {
        super(VERTICAL);
        spanCount = 2;
    }
}
