/*
 * Binds a click to a pair of objects fixed at construction, so one listener class serves card
 * rows, pay code guides and the repay button. Every branch ends by starting a screen or showing a
 * dialog from the target's context or activity, so the target must still be attached when the
 * click arrives.
 */
package recycler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.id.cashaku.bean.BankCardItemEntity;
import com.id.cashaku.bean.response.RepaymentPlanRes;
import com.id.cashaku.ui.MyContainerActivity;
import com.id.cashaku.ui.OrderInfoCommonActivity;

import app.dialog.InfoDialog;
import app.order.OrderWaitPayFragment;
import app.order.RepaymentInfoFragment;
import app.order.ui.BankCardAdapter;
import model.OrderItem;

/**
 * Click listener of a view bound to one item. kind decides the class of target and item: 1 is a
 * card row of BankCardAdapter, 2 the guide of a pay code in RepaymentInfoFragment, and any other
 * kind the repay button of OrderWaitPayFragment. A mismatched pair throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Final and public, so one instance always acts on the same target and item.
     */
    public final Object target;
    public final Object item;
    /**
     * Any value other than 1 and 2 falls to the default branch, including 0 and negative values.
     */
    public final int kind;

    public ClickDispatcher(Object target, Object item, int kind) {
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1: {
                // The card opens in the modify form, as a tap on its row does.
                BankCardAdapter adapter = (BankCardAdapter) target;
                Intent intent = new Intent(adapter.getContext(), MyContainerActivity.class);
                Bundle bundle = new Bundle();
                // The container reads myFromContainerKey to choose its fragment. myFromBankModify
                // selects the change form, and BankCardTest shows that an unknown key falls back
                // to the settings fragment.
                bundle.putString("myFromContainerKey", "myFromBankModify");
                // item must be a BankCardItemEntity, which goes into the bundle as a Parcelable.
                bundle.putParcelable("myFromBankEntityKey", (BankCardItemEntity) item);
                intent.putExtras(bundle);
                adapter.getContext().startActivity(intent);
                break;
            }
            case 2: {
                RepaymentInfoFragment fragment = (RepaymentInfoFragment) target;
                OrderItem code = (OrderItem) item;
                // For example, tell text "Pay at a counter" with code "123" gives three lines with
                // an empty middle one. A null part shows as the word null, because string
                // concatenation converts it.
                new InfoDialog(fragment.requireActivity(), code.getTellText() + "\n\n" + code.getPayCode()).show();
                break;
            }
            default: {
                // Opens the choice of repayment channel for the plan. Request type 1 is a
                // repayment; the extension screen asks with type 2.
                OrderWaitPayFragment fragment = (OrderWaitPayFragment) target;
                Intent intent = new Intent(fragment.requireActivity(), OrderInfoCommonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("repaymentPlanRes", (RepaymentPlanRes) item);
                bundle.putString("orderInfoCommonFragment", "repayType");
                bundle.putInt("requestType", 1);
                intent.putExtras(bundle);
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                fragment.requireActivity().startActivity(intent);
                break;
            }
        }
    }
}
