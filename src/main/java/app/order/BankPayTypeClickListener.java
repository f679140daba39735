/*
 * Click handler for the bank option of the repayment pay types. It shows the indicator, gives the
 * label the selected background and colour, and stores the bank choice on RepaymentInfoFragment.
 * Last, it hands the option list and the panel to the fragment's resetSelection.
 */
package app.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kilkre.pinjol.R;

import java.util.List;
import java.util.Objects;

/**
 * Marks the bank pay type as selected, then lets the fragment reset the other options.
 */
public final class BankPayTypeClickListener implements View.OnClickListener {
   
   public final RepaymentInfoFragment fragment;

   public final TextView indicator;

   public final TextView label;

   public final List options;

   public final FrameLayout panel;

   public BankPayTypeClickListener(RepaymentInfoFragment fragment, TextView indicator, TextView label, List options, FrameLayout panel) {
      this.fragment = fragment;
      this.indicator = indicator;
      this.label = label;
      this.options = options;
      this.panel = panel;
   }

   @Override
   public final void onClick(View view) {
      // Throws a NullPointerException before any view changes if the listener was built without a
      // fragment.
      Objects.requireNonNull(fragment);

      indicator.setVisibility(View.VISIBLE);
      // select bg of label
      label.setBackgroundResource(R.drawable.order_item_pay_type_select_bg);
      // requireContext throws if the fragment is detached, so this only works while the fragment
      // is attached.
      label.setTextColor(fragment.requireContext().getColor(R.color.main_bg_color));
      // Selecting bank sets both orderNo and term, so the two always change together.
      fragment.orderNo = "bank";
      fragment.term = 1;

      fragment.resetSelection(options, panel);
   }

}
