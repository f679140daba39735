/*
 * A single shared, stateless instance hands each salary-list error, cast to Throwable, to
 * ErrorUtils.handleError.
 */
package app.order;

import io.reactivex.functions.Consumer;
import report.ErrorUtils;

/**
 * Error consumer of the work-info form's salary list request: hands the failure to
 * ErrorUtils.handleError.
 */
public final class SalaryErrorHandler implements Consumer {
    public static final SalaryErrorHandler INSTANCE = new SalaryErrorHandler();

    @Override
    public final void accept(Object o) {
        ErrorUtils.handleError((Throwable) o);
    }
}
