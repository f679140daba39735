// Stand-in for androidx's ViewCompat: padding, layout direction, insets, elevation and attach
// state, on the platform's View.
package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    /** Property animators handed out per view. */
    public static final WeakHashMap<View, PropertyAnimator> animators = new WeakHashMap<>();

    private ViewSupport() {
    }

    public static final class LayoutOps {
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
    }

    public static final class WindowOps {
        public static void setOnApplyWindowInsetsListener(View view, InsetsListener listener) {
            if (listener == null) {
                view.setOnApplyWindowInsetsListener(null);
                return;
            }
            view.setOnApplyWindowInsetsListener((v, insets) -> listener.onApplyWindowInsets(v, new SystemInsets(insets)).insets);
        }

        public static float getElevation(View view) {
            return view.getElevation();
        }
    }

    public static final class AttachOps {
        public static boolean isAttachedToWindow(View view) {
            return view.isAttachedToWindow();
        }
    }

    public static final class InsetOps {
        public static void requestApplyInsets(View view) {
            view.requestApplyInsets();
        }
    }
}
