package app.order;

import java.util.Objects;

import dialog.CaptchaDialog;

/**
 * Type 0 receives the number of codes already sent. Any other type receives a countdown tick.
 */
public final class CountdownHandler implements app.functions.Consumer {

    public final app.order.RequestPasswordFragment presenter;

    public final int type;

    public CountdownHandler(final RequestPasswordFragment fragment, final int type) {
        this.type = type;
        this.presenter = fragment;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.type) {
            case 0:
                Integer sendCount = (Integer) value;
                RequestPasswordFragment tempRequestPasswordFragment = this.presenter;
                int i = RequestPasswordFragment.DEFAULT_INDEX;
                Objects.requireNonNull(tempRequestPasswordFragment);
                // Counts 0 to 2 send the reset request directly. From the third send onward, a
                // captcha must be passed first.
                if (sendCount < 3) {
                    tempRequestPasswordFragment.requestPasswordReset(false);
                } else {
                    CaptchaDialog captchaDialog = new CaptchaDialog(tempRequestPasswordFragment.c0());
                    captchaDialog.confirmListener = new ConfirmListener(tempRequestPasswordFragment, captchaDialog);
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
