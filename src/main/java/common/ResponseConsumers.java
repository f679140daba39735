/*
 * Error consumers for RxJava subscriptions. Each instance carries a type, but accept treats every
 * type the same: it casts the error to Throwable and passes it to ErrorUtils.handleError.
 */
package common;

import io.reactivex.functions.Consumer;
import report.ErrorUtils;

/**
 * Shared handlers of the bank card calls, one preallocated instance for each type. Callers pass
 * the constants instead of allocating.
 */
public final class ResponseConsumers implements Consumer {
    /** Errors of the banks a card can be changed to. */
    public static final ResponseConsumers BANK_LIST_ERROR = new ResponseConsumers(0);
    /** Errors of a changed bank card. */
    public static final ResponseConsumers BANK_UPDATE_ERROR = new ResponseConsumers(1);
    /** Errors of the bank card check of the profile screen. */
    public static final ResponseConsumers BANK_CHECK_ERROR = new ResponseConsumers(2);

    /**
     * Only tells the constants apart; accept does not branch on it.
     */
    public final int type;

    public ResponseConsumers(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object error) {
        switch (type) {
            default:
                // A non-Throwable argument fails the cast with a ClassCastException.
                ErrorUtils.handleError((Throwable) error);
                break;
        }
    }
}
