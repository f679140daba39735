/*
 * Connects CaptchaDialog's buttons to ForgetPasswordFragment. Confirm requests a reset code with
 * true, cancel requests it with false. Both then dismiss the dialog, so the request is already
 * under way before the dialog closes.
 */
package app.order;

import app.dialog.CaptchaDialog;

public final class ForgetPasswordDialogListener implements CaptchaDialog.Listener {

    public final ForgetPasswordFragment forgetPasswordFragment;
    public final CaptchaDialog dialog;

    @Override
    public final void onConfirm() {
        forgetPasswordFragment.requestPasswordReset(true);
        this.dialog.dismiss();
    }

    @Override
    public final void onCancel() {
        forgetPasswordFragment.requestPasswordReset(false);
        this.dialog.dismiss();
    }

    public ForgetPasswordDialogListener(ForgetPasswordFragment fragment, CaptchaDialog dialog) {
        this.forgetPasswordFragment = fragment;
        this.dialog = dialog;
    }
}
