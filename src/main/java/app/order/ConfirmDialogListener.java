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
      // sendSMS is called before dismiss on both paths.
      owner.sendSMS(true);
      dialog.dismiss();
   }

   @Override
   public final void onCancel() {
      owner.sendSMS(false);
      dialog.dismiss();
   }

}
