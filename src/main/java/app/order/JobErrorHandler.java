/*
 * Stateless error consumer shared through INSTANCE; it casts each error to Throwable and passes it
 * to ErrorUtils.handleError.
 */
package app.order;

import io.reactivex.functions.Consumer;
import report.ErrorUtils;

/**
 * Error consumer of the work-info form's job list request: hands the failure to
 * ErrorUtils.handleError.
 */
public final class JobErrorHandler implements Consumer {
    public static final JobErrorHandler INSTANCE = new JobErrorHandler();

    @Override
    public final void accept(Object error) {
        ErrorUtils.handleError((Throwable) error);
    }
}
