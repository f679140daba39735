/*
 * A static helper that cannot be instantiated; handle writes the order number, status and the
 * calling activity's simple class name to the info log.
 */
package app.helper;

import android.app.Activity;

import app.model.ResultInfo;
import com.elvishew.xlog.XLog;

/**
 * Handles the reply to a loan application. The confirmation screen has already handed over to
 * the result screen, so the outcome is only written to the log.
 */
public final class ResultHelper {
    private ResultHelper() {
    }

    public static void handle(ResultInfo info, Activity activity) {
        // A null reply is dropped without logging anything.
        if (info == null) {
            return;
        }
        XLog.i("apply result: order " + info.getOrderNo() + ", status " + info.getStatus()
                + ", from " + activity.getClass().getSimpleName());
    }
}
