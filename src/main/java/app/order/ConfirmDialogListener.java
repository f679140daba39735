package app.order;

import app.dialog.CaptchaDialog;

/**
 * Both buttons forward the choice to sendSMS and then dismiss the dialog.
 */
public final class ConfirmDialogListener implements CaptchaDialog.Listener {
   
   public final RegisterFragment owner;

   public final CaptchaDialog dialog;

   public ConfirmDialogListener(RegisterFragment owner, CaptchaDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onConfirm() {
      RegisterFragment owner = this.owner;

      int i = RegisterFragment.DEFAULT_STATE;

      // sendSMS is called before dismiss on both paths.
      owner.sendSMS(true);
      dialog.dismiss();
   }

   @Override
   public final void onCancel() {
      RegisterFragment owner = this.owner;

      int i = RegisterFragment.DEFAULT_STATE;

      owner.sendSMS(false);
      dialog.dismiss();
   }

}
