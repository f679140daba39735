package app.order;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import com.elvishew.xlog.XLog;
import report.ErrorUtils;

import io.reactivex.functions.Consumer;

/**
 * Shared error handlers, one preallocated instance for each type from 0 to 21. Callers pass
 * constants such as HANDLER_1 instead of allocating.
 */
public final class ListeningErrorLogger implements Consumer, OnFailureListener {

    public final int type;
    public static final ListeningErrorLogger HANDLER_0 = new ListeningErrorLogger(0);
    public static final ListeningErrorLogger HANDLER_1 = new ListeningErrorLogger(1);
    public static final ListeningErrorLogger HANDLER_2 = new ListeningErrorLogger(2);
    public static final ListeningErrorLogger HANDLER_3 = new ListeningErrorLogger(3);
    public static final ListeningErrorLogger HANDLER_4 = new ListeningErrorLogger(4);
    public static final ListeningErrorLogger HANDLER_5 = new ListeningErrorLogger(5);
    public static final ListeningErrorLogger HANDLER_6 = new ListeningErrorLogger(6);
    public static final ListeningErrorLogger HANDLER_7 = new ListeningErrorLogger(7);
    public static final ListeningErrorLogger HANDLER_8 = new ListeningErrorLogger(8);
    public static final ListeningErrorLogger HANDLER_9 = new ListeningErrorLogger(9);
    public static final ListeningErrorLogger HANDLER_10 = new ListeningErrorLogger(10);
    public static final ListeningErrorLogger HANDLER_11 = new ListeningErrorLogger(11);
    public static final ListeningErrorLogger HANDLER_12 = new ListeningErrorLogger(12);
    public static final ListeningErrorLogger HANDLER_13 = new ListeningErrorLogger(13);
    public static final ListeningErrorLogger HANDLER_14 = new ListeningErrorLogger(14);
    public static final ListeningErrorLogger HANDLER_15 = new ListeningErrorLogger(15);
    public static final ListeningErrorLogger HANDLER_16 = new ListeningErrorLogger(16);
    public static final ListeningErrorLogger HANDLER_17 = new ListeningErrorLogger(17);
    public static final ListeningErrorLogger HANDLER_18 = new ListeningErrorLogger(18);
    public static final ListeningErrorLogger HANDLER_19 = new ListeningErrorLogger(19);
    public static final ListeningErrorLogger SMS_CODE_ERROR = new ListeningErrorLogger(20);
    public static final ListeningErrorLogger REGISTER_ERROR = new ListeningErrorLogger(21);

    public ListeningErrorLogger(int type) {
        this.type = type;
    }

    @Override
    public final void onFailure(Exception e) {
        // XLog.assertInitialization() runs before XLog.sLogger is read, on every failure. The exception is
        // logged at DEBUG level under LISTENING_FAILURE.
        XLog.assertInitialization();
        XLog.sLogger.println(Log.DEBUG, "LISTENING_FAILURE", e);
    }

    @Override
    public final void accept(Object error) {
        // The type is never consulted. Every instance casts error to Throwable and passes it to
        // ErrorUtils.handleError, so anything other than a Throwable throws ClassCastException.
        switch (type) {
            default:
                ErrorUtils.handleError((Throwable) error);
                break;
        }
    }
}
