/*
 * Handles taps on repayment views in two modes. Kind 0 opens OrderZhanInfoActivity with the
 * repayment plan and the order's status. Any other kind builds a wheel picker from the repayment
 * term's day list and shows it with RepaymentDayWheelListener.
 */
package app.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.id.cashaku.bean.response.RepaymentPlanRes;
import com.id.cashaku.ui.OrderZhanInfoActivity;
import com.kilkre.pinjol.R;

import java.util.List;

import app.base.BaseDialogFragment;
import app.base.BaseFragment;
import model.RepayDetail;
import app.dialog.PickerDialog;

/**
 * Kind 0 expects an OrderWaitPayFragment owner with RepaymentPlanRes data. Any other kind expects
 * a RepaymentPlanFragment with RepayDetail data. A mismatched pair throws ClassCastException on
 * click.
 */
public final class OrderClickListener implements View.OnClickListener {
    public final BaseFragment owner;
    public final Object data;
    public final int kind;

    public OrderClickListener(BaseFragment owner, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // orderRecord is assigned in OrderWaitPayFragment.onResume, so a null record or
                // status here throws NullPointerException below.
                OrderWaitPayFragment owner = (OrderWaitPayFragment) this.owner;
                RepaymentPlanRes plan = (RepaymentPlanRes) this.data;
                Intent intent = new Intent(owner.requireActivity(), OrderZhanInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("repaymentPlanRes", plan);
                // The key "productId" holds the order status as text; a status of 3 is sent as
                // "3".
                bundle.putString("productId", owner.orderRecord.getOrderStatus().toString());
                intent.putExtras(bundle);
                owner.requireActivity().startActivity(intent);
                break;
            }
            default: {
                RepaymentPlanFragment owner = (RepaymentPlanFragment) this.owner;
                RepayDetail repayment = (RepayDetail) this.data;
                List<Integer> daysList = repayment.getTermInfo().getDays();
                // A null list shows no dialog. An empty list still shows the dialog, with a
                // zero-length wheel.
                if (daysList != null) {
                    String[] dayLabels = new String[daysList.size()];
                    // Each day becomes its decimal text, so a list [7, 14] gives the labels {"7",
                    // "14"} in the same order.
                    for (int i = 0; i < daysList.size(); i++) {
                        dayLabels[i] = String.valueOf(daysList.get(i));
                    }

                    Bundle bundle = new Bundle();
                    bundle.putStringArray("dialog_wheel", dayLabels);
                    // All three flags are false, so back and outside taps are set not to close the
                    // picker and only its buttons do.
                    bundle.putBoolean("dialog_back", false);
                    bundle.putBoolean("dialog_cancelable", false);
                    bundle.putBoolean("dialog_cancelable_touch_out_side", false);
                    bundle.putString("dialog_left", owner.getString(R.string.wheel_cancel));
                    bundle.putString("dialog_right", owner.getString(R.string.wheel_ok));

                    // newInstance takes the dialog class and the argument bundle; the cast assumes
                    // it returns a PickerDialog.
                    PickerDialog dialogFragment = (PickerDialog) BaseDialogFragment.newInstance(PickerDialog.class, bundle);
                    dialogFragment.setWheelDialogListener(new RepaymentDayWheelListener(owner));
                    // Shown through the child fragment manager with an empty tag.
                    dialogFragment.show(owner.getChildFragmentManager(), "");
                }
                break;
            }
        }
    }
}
