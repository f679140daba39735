/*
 * Error consumer that casts each value to Throwable and passes it to ErrorUtils.handleError. The
 * type is stored but does not change the handling.
 */
package app.order;

import io.reactivex.functions.Consumer;

import report.ErrorUtils;

/**
 * Shared handlers of failed server calls, one preallocated instance per call site. Each hands the
 * error to ErrorUtils.handleError.
 */
public final class ErrorReporters implements Consumer {

    public final int type;

    public ErrorReporters(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object error) {
        ErrorUtils.handleError((Throwable) error);
    }

    /** Logout refused; the session stays. */
    public static final ErrorReporters LOGOUT_ERROR = new ErrorReporters(0);
}
