/*
 * Each constant is passed to subscribe as the error callback. Whatever its type number, accept
 * reaches the default branch, which forwards the throwable to ErrorUtils.handleError.
 */
package app.common;

import io.reactivex.functions.Consumer;
import report.ErrorUtils;

/**
 * Shared handlers of server calls, one preallocated instance for each type. Callers pass the
 * constants instead of allocating.
 */
public final class SimpleConsumer implements Consumer {
    /** Errors of the loan detail asked for by the product screen. */
    public static final SimpleConsumer LOAN_DETAIL_ERROR = new SimpleConsumer(0);
    /** Errors of a submitted repayment. */
    public static final SimpleConsumer REPAY_ERROR = new SimpleConsumer(1);

    public final int type;

    public SimpleConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object error) {
        switch (type) {
            default:
                // The cast expects a Throwable, which holds when the instance is used as an Rx
                // error consumer.
                ErrorUtils.handleError((Throwable) error);
                break;
        }
    }
}
