/*
 * Shows a picker dialog's choice on a CertifyBankFragment and closes the dialog. The selection is
 * copied into the owner's bankText only for the bank-card type, and the dialog is dismissed on
 * both select and cancel.
 */
package app.order;

import androidx.fragment.app.DialogFragment;

import app.constant.CertifyType;
import app.dialog.PickerDialog;

/**
 * 对话框监听
 */
public final class BankCardDialogListener implements PickerDialog.DialogListener {
	/**
	 * Only when this equals CertifyType.BANK_CARD.type does onSelected write the result to
	 * owner.bankText; any other value just dismisses the dialog.
	 */
	public final String cardType;

	public final CertifyBankFragment owner;

	public BankCardDialogListener(CertifyBankFragment owner, String cardType) {
		this.owner = owner;
		this.cardType = cardType;
	}

	@Override
	public final void onShown() {
	}

	@Override
	public final void onSelected(DialogFragment dialogFragment, String result) {
		if (CertifyType.BANK_CARD.type.equals(cardType)) {
			// 银行卡
			owner.bankText.setText(result);
		}
		dialogFragment.dismiss();
	}

	@Override
	public final void onCancel(DialogFragment dialogFragment) {
		dialogFragment.dismiss();
	}
}
