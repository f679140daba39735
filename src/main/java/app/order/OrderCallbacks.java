/*
 * Routes failures of server calls and of Play services tasks to ErrorUtils.handleError through one
 * class that is both an RxJava Consumer and an OnFailureListener. There is a shared instance for
 * each call site, and neither handler reads type, so every instance behaves the same.
 */
package app.order;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.functions.Consumer;

import report.ErrorUtils;

/**
 * Shared failure handlers, one preallocated instance per call site, for server calls (as a
 * Consumer of the error) and for Play services tasks (as an OnFailureListener). Each hands the error
 * to ErrorUtils.handleError.
 */
public final class OrderCallbacks implements Consumer, OnFailureListener {

    public final int type;

    public OrderCallbacks(int type) {
        this.type = type;
    }

    /**
     * The Rx path gets the error as a plain Object and casts it, so anything but a Throwable
     * throws ClassCastException.
     */
    @Override
    public final void accept(Object o) {
        ErrorUtils.handleError((Throwable) o);
    }

    @Override
    public final void onFailure(Exception e) {
        ErrorUtils.handleError(e);
    }

    /** The SMS retriever did not start; the code can still be typed. */
    public static final OrderCallbacks SMS_RETRIEVER = new OrderCallbacks(0);
    /** The region list could not be fetched. */
    public static final OrderCallbacks AREA = new OrderCallbacks(1);
}
