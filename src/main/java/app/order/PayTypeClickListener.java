/*
 * Marks one repayment option as chosen when it is tapped. It shows the option's check mark,
 * applies the selected background and text colour, and stores a fixed channel and type on the
 * owning RepaymentInfoFragment. It then asks that fragment to reset the other options in itemList
 * inside optionPanel.
 */
package app.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kilkre.pinjol.R;

import java.util.List;
import java.util.Objects;

public final class PayTypeClickListener implements View.OnClickListener {
    public final RepaymentInfoFragment owner;
    public final TextView checkMark;
    public final TextView optionLabel;
    /**
     * Holds the full option list, which is passed on to resetSelection so the other entries can be
     * cleared.
     */
    public final List itemList;
    public final FrameLayout optionPanel;

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException before any view changes if the listener was built without an
        // owner.
        Objects.requireNonNull(owner);
        checkMark.setVisibility(View.VISIBLE);
        optionLabel.setBackgroundResource(R.drawable.order_item_pay_type_select_bg);
        // Resources.getColor(int) without a theme still works, but it is deprecated from API 23
        // on.
        optionLabel.setTextColor(owner.getResources().getColor(R.color.main_bg_color));
        // The channel and its type are set on the owner before the other options are reset, so
        // only this option stays selected.
        owner.orderNo = "alfaStore";
        owner.term = 2;
        owner.resetSelection(itemList, optionPanel);
    }

    public PayTypeClickListener(RepaymentInfoFragment owner, TextView checkMark, TextView optionLabel, List itemList, FrameLayout optionPanel) {
        this.owner = owner;
        this.checkMark = checkMark;
        this.optionLabel = optionLabel;
        this.itemList = itemList;
        this.optionPanel = optionPanel;
    }
}
