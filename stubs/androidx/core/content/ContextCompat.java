// Stand-in for AndroidX's ContextCompat.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;

/**
 * Stand-in for AndroidX's ContextCompat: permission checks, colours and drawables of a context.
 */
public class ContextCompat {
    /** Whether this process holds permission: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        // Below API 33, AndroidX answers POST_NOTIFICATIONS from whether notifications are
        // enabled, but this stub always asks the platform.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** The colour id resolves to in context's theme. */
    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }

    /** The drawable id resolves to in context's theme. */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
