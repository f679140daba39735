/*
 * Consumes stream values for ForgetPasswordFragment in one of two modes, chosen by type at
 * construction. Type 0 takes a send count and either requests a password reset directly or shows a
 * captcha dialog first. Any other type takes a tick count and writes it to the send-code button.
 */
package app.order;

import java.util.Objects;

import app.dialog.CaptchaDialog;

import io.reactivex.functions.Consumer;

public final class CountdownHandler implements Consumer {

    public final ForgetPasswordFragment fragment;

    public final int type;

    public CountdownHandler(final ForgetPasswordFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.type) {
            case 0:
                Integer sendCount = (Integer) value;
                Objects.requireNonNull(fragment);
                // A count of 2 calls requestPasswordReset(false), while a count of 3 or more opens
                // a CaptchaDialog wired to ForgetPasswordDialogListener.
                if (sendCount < 3) {
                    fragment.requestPasswordReset(false);
                } else {
                    CaptchaDialog captchaDialog = new CaptchaDialog(fragment.requireActivity());
                    captchaDialog.listener = new ForgetPasswordDialogListener(fragment, captchaDialog);
                    captchaDialog.show();
                }

                return;
            default:
                // Shows 60 minus the tick, so a tick of 15 displays "45"; a tick above 60 would
                // display a negative number.
                Long count = (Long) value;
                this.fragment.sendCodeButton.setText(String.valueOf(60 - count));
        }
    }

}
