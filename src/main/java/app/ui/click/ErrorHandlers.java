/*
 * Two shared instances hand dictionary and list errors to ErrorUtils.handleError. accept casts the
 * error to Throwable and ignores type, so both instances behave alike.
 */
package app.ui.click;

import io.reactivex.functions.Consumer;
import report.ErrorUtils;

/**
 * Error consumers of the screens' dictionary and list requests: each hands the failure to
 * ErrorUtils.handleError.
 */
public final class ErrorHandlers implements Consumer {
    public static final ErrorHandlers WEDDING_STATUS = new ErrorHandlers(0);
    public static final ErrorHandlers BANK_CARD_HISTORY = new ErrorHandlers(1);

    public final int type;

    public ErrorHandlers(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object o) {
        ErrorUtils.handleError((Throwable) o);
    }
}
