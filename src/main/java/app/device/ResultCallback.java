/*
 * Error consumers for Rx subscriptions, each created once when the class loads, so subscribers
 * share it instead of allocating one. The type number only tells the instances apart: accept
 * ignores it and forwards every throwable to ErrorUtils.handleError. The numbers run from 0 to 13
 * in declaration order, one per constant.
 */
package app.device;

import io.reactivex.functions.Consumer;

import report.ErrorUtils;

/**
 * Shared handlers of failed server calls, one preallocated instance per call site; callers pass
 * the constants. Each hands the error to ErrorUtils.handleError.
 */
public final class ResultCallback implements Consumer {

    /**
     * Set at construction and never read by accept.
     */
    public final int type;

    public ResultCallback(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object error) {
        // The cast throws ClassCastException for anything that is not a Throwable, so pass these
        // only as error callbacks.
        ErrorUtils.handleError((Throwable) error);
    }

    /** Registration refused (wrong code, number taken, ...). */
    public static final ResultCallback REGISTER_ERROR = new ResultCallback(0);
    /** The key for a password reset could not be fetched. */
    public static final ResultCallback resetPasswordErrorHandler = new ResultCallback(1);
    /** Password reset refused. */
    public static final ResultCallback PASSWORD_RESET_ERROR = new ResultCallback(2);
    /** The contacts could not be submitted. */
    public static final ResultCallback handler1 = new ResultCallback(3);
    /** The face photo could not be uploaded. */
    public static final ResultCallback handler2 = new ResultCallback(4);
    /** The identity state could not be fetched. */
    public static final ResultCallback handler3 = new ResultCallback(5);
    /** The liveness or OCR permission could not be fetched. */
    public static final ResultCallback handler4 = new ResultCallback(6);
    /** The home page-show state could not be fetched. */
    public static final ResultCallback handler10 = new ResultCallback(7);
    /** The user profile could not be fetched. */
    public static final ResultCallback handler13 = new ResultCallback(8);
    /** The feedback could not be sent. */
    public static final ResultCallback handler20 = new ResultCallback(9);
    /** The product details could not be fetched. */
    public static final ResultCallback PRODUCT_INFO_ERROR = new ResultCallback(10);
    /** The apply condition could not be fetched. */
    public static final ResultCallback applyConditionError = new ResultCallback(11);
    /** The work info could not be saved. */
    public static final ResultCallback jobInfoErrorHandler = new ResultCallback(12);
    /** The order result could not be fetched. */
    public static final ResultCallback orderResultError = new ResultCallback(13);
}
