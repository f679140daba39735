// Stand-in for the Material library's overlay of a view group, on the platform's ViewGroupOverlay.
package overlay;

import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import com.google.android.material.internal.p_2;

public final class GroupOverlay implements p_2 {
    public final ViewGroupOverlay overlay;

    public GroupOverlay(ViewGroup group) {
        this.overlay = group.getOverlay();
    }
}
