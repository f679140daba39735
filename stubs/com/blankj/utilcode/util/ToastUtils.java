// Stand-in for utilcode's ToastUtils.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import common.LibraryHelpers;

/**
 * Stand-in for utilcode's ToastUtils: shows a toast over the application, one at a time.
 */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtils() {
    }

    /** Shows the text for the duration (Toast.LENGTH_SHORT or LENGTH_LONG), replacing any toast shown. */
    public static void a(CharSequence text, int duration) {
        runOnMain(() -> {
            cancelCurrent();
            current = Toast.makeText(LibraryHelpers.appContext, text, duration);
            current.show();
        });
    }

    /** Takes the toast shown away (cancel). */
    public static void b() {
        runOnMain(ToastUtils::cancelCurrent);
    }

    private static void cancelCurrent() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
