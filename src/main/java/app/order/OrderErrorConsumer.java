/*
 * Hands every order-call error, cast to Throwable, to ErrorUtils.handleError.
 */
package app.order;

import io.reactivex.functions.Consumer;
import report.ErrorUtils;

/**
 * Shared error handlers of the order calls, one preallocated instance for each type.
 */
public final class OrderErrorConsumer implements Consumer {
    /** Errors of the order amount asked for by the repayment screen. */
    public static final OrderErrorConsumer ORDER_INFO = new OrderErrorConsumer(0);

    public final int type;

    public OrderErrorConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object o) {
        // The switch has only its default branch, so every type, including ORDER_INFO's 0, takes
        // the same path.
        switch (type) {
            default:
                ErrorUtils.handleError((Throwable) o);
                break;
        }
    }
}
