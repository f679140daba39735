// Stand-in for AndroidX's ViewCompat.
package androidx.core.view;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

/**
 * Stand-in for AndroidX's ViewCompat: padding, layout direction, insets, elevation, attach state
 * and content offered to a view, on the platform's View.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }

    public static int getPaddingStart(View view) {
        return view.getPaddingStart();
    }

    public static int getPaddingEnd(View view) {
        return view.getPaddingEnd();
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.onApplyWindowInsets(v,
                WindowInsetsCompat.toWindowInsetsCompat(insets)).toWindowInsets());
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    /**
     * Offers the payload to the view and returns what it did not consume, null when it took all.
     * Before API 31 views have no receiver, so nothing is consumed.
     */
    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat payload) {
        // Below API 31, AndroidX still passes the payload to a listener set with
        // ViewCompat.setOnReceiveContentListener, and then to the view if it implements
        // OnReceiveContentViewBehavior, so some of the payload can be consumed there.
        if (Build.VERSION.SDK_INT < 31) {
            return payload;
        }
        ContentInfo offered = payload.platform != null ? payload.platform
                : new ContentInfo.Builder(payload.clip, payload.source)
                        .setLinkUri(payload.linkUri).setExtras(payload.extras).build();
        ContentInfo remaining = view.performReceiveContent(offered);
        if (remaining == null) {
            return null;
        }
        return remaining == offered ? payload : new ContentInfoCompat(remaining);
    }
}
