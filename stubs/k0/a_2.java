// Stand-in for AndroidX's ContextCompat, reached under this name.
package k0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;

/**
 * Stand-in for AndroidX's ContextCompat, under its renamed name: permission checks, colours and
 * drawables of a context.
 */
public class a_2 {
    /** Lock of the compatibility helpers. */
    public static final Object a = new Object();

    /** Whether this process holds permission: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** The colour colorId resolves to in context's theme. */
    public static int b(Context context, int colorId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(colorId);
        }
        return context.getResources().getColor(colorId);
    }

    /** Drawable lookups. */
    public static class c_2 {
        /** The drawable drawableId resolves to in context's theme. */
        public static Drawable b(Context context, int drawableId) {
            return context.getDrawable(drawableId);
        }
    }
}
