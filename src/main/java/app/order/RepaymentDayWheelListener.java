/*
 * Reloads the repayment plan's detail for the number of days picked in a PickerDialog, and closes
 * the dialog on a pick or a cancel.
 */
package app.order;

import androidx.fragment.app.DialogFragment;

import app.dialog.PickerDialog;

/**
 * Listener of the extension days picker: the plan is asked again for the chosen days.
 */
public final class RepaymentDayWheelListener implements PickerDialog.DialogListener {
    public final RepaymentPlanFragment owner;

    public RepaymentDayWheelListener(RepaymentPlanFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onSelected(DialogFragment dialogFragment, String result) {
        // result must be a decimal number such as "7", which becomes loadDetail(7); other text
        // throws NumberFormatException, and the dismiss below is then skipped.
        owner.loadDetail(Integer.valueOf(result));
        dialogFragment.dismiss();
    }

    @Override
    public final void onCancel(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
    }
}
