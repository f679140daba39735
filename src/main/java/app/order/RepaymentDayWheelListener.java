package app.order;

import androidx.fragment.app.k_2;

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
    public final void onSelected(k_2 dialogFragment, String result) {
        owner.loadDetail(Integer.valueOf(result));
        dialogFragment.n0(false, false);
    }

    @Override
    public final void onCancel(k_2 dialogFragment) {
        dialogFragment.n0(false, false);
    }
}
