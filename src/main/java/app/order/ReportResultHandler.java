/*
 * Immutable shared callbacks selected by code. Every code except 3 treats the accepted value as a
 * Throwable and passes it to ErrorUtils.handleError; code 3 logs an ApiResponse. The class serves
 * as an RxJava consumer, as in OrderListFragment's use of HANDLER_10 for errors, and as a Play
 * Services success listener that only logs a fixed message.
 */
package app.order;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.functions.Consumer;
import com.elvishew.xlog.XLog;
import model.ApiResponse;
import report.ErrorUtils;

public final class ReportResultHandler implements Consumer, OnSuccessListener {
    public static final ReportResultHandler HANDLER_0 = new ReportResultHandler(0);
    public static final ReportResultHandler HANDLER_1 = new ReportResultHandler(1);
    public static final ReportResultHandler HANDLER_2 = new ReportResultHandler(2);
    public static final ReportResultHandler HANDLER_3 = new ReportResultHandler(3);
    public static final ReportResultHandler HANDLER_4 = new ReportResultHandler(4);
    public static final ReportResultHandler HANDLER_5 = new ReportResultHandler(5);
    public static final ReportResultHandler HANDLER_6 = new ReportResultHandler(6);
    public static final ReportResultHandler HANDLER_7 = new ReportResultHandler(7);
    public static final ReportResultHandler HANDLER_8 = new ReportResultHandler(8);
    public static final ReportResultHandler HANDLER_9 = new ReportResultHandler(9);
    public static final ReportResultHandler HANDLER_10 = new ReportResultHandler(10);
    public static final ReportResultHandler HANDLER_11 = new ReportResultHandler(11);
    public static final ReportResultHandler HANDLER_12 = new ReportResultHandler(12);
    public static final ReportResultHandler HANDLER_13 = new ReportResultHandler(13);
    /**
     * INSTANCE carries code 14, which falls to the default branch and so handles errors like codes
     * 0 to 13 apart from 3.
     */
    public static final ReportResultHandler INSTANCE = new ReportResultHandler(14);
    /**
     * Set once at construction and read only by accept.
     */
    public final int code;

    public ReportResultHandler(int code) {
        this.code = code;
    }

    @Override
    public final void accept(Object result) {
        switch (code) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                ErrorUtils.handleError((Throwable) result);
                return;
            case 3:
                // Code 3 must receive an ApiResponse; any other value throws ClassCastException.
                XLog.d((ApiResponse) result);
                return;
            default:
                ErrorUtils.handleError((Throwable) result);
                return;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // Ignores both the code and the result.
        XLog.d("LISTENING_SUCCESS");
    }
}
