// Stand-in for AndroidX's LinearLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for AndroidX's LinearLayoutManager: rows one under another. Only the vertical
 * orientation, the one the code asks for, is laid out here.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
        setOrientation(VERTICAL);
    }

    /** Sets the orientation; only VERTICAL is laid out. */
    public void setOrientation(int orientation) {
        // AndroidX also lays out HORIZONTAL. Here any value but VERTICAL throws.
        if (orientation != VERTICAL) {
            throw new IllegalArgumentException("only vertical lists are laid out: " + orientation);
        }
    }
}
