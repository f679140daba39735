// Stand-in for the Material library's overlay of a view group; nothing draws on it here.
package overlay;

import android.view.ViewGroup;

import com.google.android.material.internal.p_2;

public final class GroupOverlay implements p_2 {
    public GroupOverlay(ViewGroup group) {
    }
}
