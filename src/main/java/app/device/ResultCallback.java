package app.device;

import app.functions.Consumer;

import report.ErrorUtils;

/**
 * Shared handlers of failed server calls, one preallocated instance per call site; callers pass
 * the constants. Each hands the error to ErrorUtils.handleError.
 */
public final class ResultCallback implements Consumer {

    public final int type;

    public ResultCallback(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object o) {
        ErrorUtils.handleError((Throwable) o);
    }

    /** Registration refused (wrong code, number taken, ...). */
    public static final ResultCallback REGISTER_ERROR = new ResultCallback(0);
    /** The key for a password reset could not be fetched. */
    public static final ResultCallback resetPasswordErrorHandler = new ResultCallback(1);
    /** Password reset refused. */
    public static final ResultCallback PASSWORD_RESET_ERROR = new ResultCallback(2);
}
