package app.order;

import java.util.Objects;

import app.dialog.CaptchaDialog;

import io.reactivex.functions.Consumer;

/**
 * Type 0 receives the number of codes already sent. Any other type receives a countdown tick.
 */
public final class CountdownHandler implements Consumer {

    public final ForgetPasswordFragment presenter;

    public final int type;

    public CountdownHandler(final ForgetPasswordFragment fragment, final int type) {
        this.type = type;
        this.presenter = fragment;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.type) {
            case 0:
                Integer sendCount = (Integer) value;
                ForgetPasswordFragment tempRequestPasswordFragment = this.presenter;
                int i = ForgetPasswordFragment.DEFAULT_INDEX;
                Objects.requireNonNull(tempRequestPasswordFragment);
                // Counts 0 to 2 send the reset request directly. From the third send onward, a
                // captcha must be passed first.
                if (sendCount < 3) {
                    tempRequestPasswordFragment.requestPasswordReset(false);
                } else {
                    CaptchaDialog captchaDialog = new CaptchaDialog(tempRequestPasswordFragment.requireActivity());
                    captchaDialog.listener = new ForgetPasswordDialogListener(tempRequestPasswordFragment, captchaDialog);
                    captchaDialog.show();
                }

                return;
            default:
                Long count = (Long) value;
                // Counts down from 60: tick 0 shows "60" and tick 59 shows "1". A tick above 60
                // would show a negative number.
                this.presenter.sendCodeButton.setText(String.valueOf(60 - count));
        }
    }

}
