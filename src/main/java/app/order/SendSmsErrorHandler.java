/*
 * Handles a failed SMS send. The resend flag given at construction picks progress state 9 for a
 * resend or 5 for a first send. The failure is then logged and passed to ErrorUtils.
 */
package app.order;

import io.reactivex.functions.Consumer;
import report.ErrorUtils;

public final class SendSmsErrorHandler implements Consumer {
    public final RegisterFragment fragment;

    public final boolean resend;

    public SendSmsErrorHandler(RegisterFragment owner, boolean isResend) {
        this.fragment = owner;
        this.resend = isResend;
    }

    @Override
    public final void accept(Object value) {
        RegisterFragment registerFragment = this.fragment;
        boolean isResend = this.resend;
        Throwable error = (Throwable) value;
        if (isResend) {
            registerFragment.setProgressState(9);
        } else {
            registerFragment.setProgressState(5);
        }
        registerFragment.log("SendSMS error");
        ErrorUtils.handleError(error);
    }
}
