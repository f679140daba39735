package app.order;

import app.dialog.CaptchaDialog;

public final class ForgetPasswordDialogListener implements CaptchaDialog.Listener {

    public final ForgetPasswordFragment forgetPasswordFragment;
    public final CaptchaDialog dialog;

    @Override
    public final void onConfirm() {
        ForgetPasswordFragment fragment = this.forgetPasswordFragment;
        int index = ForgetPasswordFragment.DEFAULT_INDEX;
        fragment.requestPasswordReset(true);
        this.dialog.dismiss();
    }

    @Override
    public final void onCancel() {
        ForgetPasswordFragment fragment = this.forgetPasswordFragment;
        int index = ForgetPasswordFragment.DEFAULT_INDEX;
        fragment.requestPasswordReset(false);
        this.dialog.dismiss();
    }

    public ForgetPasswordDialogListener(ForgetPasswordFragment fragment, CaptchaDialog dialog) {
        this.forgetPasswordFragment = fragment;
        this.dialog = dialog;
    }
}
