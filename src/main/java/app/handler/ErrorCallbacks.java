/*
 * Two shared error consumers, for the sent-code count and the education list. accept ignores the
 * type number and forwards every throwable to ErrorUtils.handleError, so the instances differ only
 * in identity.
 */
package app.handler;

import io.reactivex.functions.Consumer;

import report.ErrorUtils;

/**
 * Shared handlers of failed server calls, one preallocated instance per call site. Each hands the
 * error to ErrorUtils.handleError.
 */
public final class ErrorCallbacks implements Consumer {

    public final int type;

    public ErrorCallbacks(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object error) {
        // Throws ClassCastException if given anything that is not a Throwable.
        ErrorUtils.handleError((Throwable) error);
    }

    /** The count of codes already sent could not be fetched. */
    public static final ErrorCallbacks SMS_COUNT = new ErrorCallbacks(0);
    /** The education list could not be fetched. */
    public static final ErrorCallbacks EDUCATION = new ErrorCallbacks(1);
}
