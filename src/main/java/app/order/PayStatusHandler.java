/*
 * Applies an apply-condition response to HomeFragment's header and dialogs, using the paid and
 * reported flags fixed when ToggleResultHandler created it. A first chain of checks picks one
 * header state and its button action. A second chain shows at most one ApplyConditionDialog. Last,
 * when applying is not allowed, the product buttons are turned off. The paid and reported flags
 * are tested before any field of the response, so they take precedence over it.
 */
package app.order;

import android.view.View;

import com.kilkre.pinjol.R;

import java.util.Objects;

import app.order.ui.OrderClickListener;
import app.order.ui.ProductAdapter;
import app.ui.click.ClickDispatcher;
import io.reactivex.functions.Consumer;
import dialogs.ApplyConditionDialog;
import click.ViewClickHandler;
import com.elvishew.xlog.XLog;
import model.ApplyCondition;

public final class PayStatusHandler implements Consumer {
    public final boolean paid;
    public final boolean reported;
    public final HomeFragment owner;

    public PayStatusHandler(HomeFragment owner, boolean reported, boolean paid) {
        this.owner = owner;
        this.reported = reported;
        this.paid = paid;
    }

    @Override
    public final void accept(Object o) {
        ApplyCondition status = (ApplyCondition) o;
        Objects.requireNonNull(owner);
        // The checks run in order and the first match wins. For example, with paid true, reported
        // true and a failed payment, the pay-failed text and ViewClickHandler kind 12 are shown
        // even if the repayment is also due.
        if (!paid) {
            owner.initMessageLayout.setVisibility(View.GONE);
            owner.hasDataLayout.setVisibility(View.VISIBLE);
            owner.headMessageText.setText(R.string.home_head_pay_success_message);
            owner.headButtonText.setText(R.string.home_head_pay_btn_success);
            owner.reportLayout.setVisibility(View.GONE);
            // HomeClickListener kind 1 opens identity certification.
            owner.headButtonText.setOnClickListener(new HomeClickListener(owner, 1));
        } else if (!reported) {
            owner.initMessageLayout.setVisibility(View.GONE);
            // This branch shows the report layout but leaves hasDataLayout as it was.
            owner.reportLayout.setVisibility(View.VISIBLE);
            owner.headMessageText.setText(R.string.home_head_pay_report_message);
            owner.headButtonText.setText(R.string.home_head_pay_btn_report);
            owner.headButtonText.setOnClickListener(new OrderClickListener(owner, 13));
        } else if (status.isPayFailed()) {
            owner.initMessageLayout.setVisibility(View.GONE);
            owner.hasDataLayout.setVisibility(View.VISIBLE);
            owner.headMessageText.setText(R.string.home_head_pay_failed_message);
            owner.headButtonText.setText(R.string.home_head_pay_btn_failed);
            owner.reportLayout.setVisibility(View.GONE);
            owner.headButtonText.setOnClickListener(new ViewClickHandler(owner, 12));
        } else if (status.hasCreditLimit() && status.isRepayDue()) {
            owner.initMessageLayout.setVisibility(View.GONE);
            owner.hasDataLayout.setVisibility(View.VISIBLE);
            owner.headMessageText.setText(R.string.home_head_pay_success_message);
            owner.headButtonText.setText(R.string.home_head_pay_btn_success);
            owner.reportLayout.setVisibility(View.GONE);
            owner.headButtonText.setOnClickListener(new ClickDispatcher(owner, 9));
        } else {
            owner.initMessageLayout.setVisibility(View.VISIBLE);
            owner.hasDataLayout.setVisibility(View.GONE);
            owner.reportLayout.setVisibility(View.GONE);
        }
        // A due repayment outranks the apply rules. Otherwise, a refused application gets the
        // condition dialog when it has a credit limit and the limit dialog when it has none. An
        // allowed application with no due repayment gets no dialog.
        if (status.isRepayDue()) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached.
            owner.requireActivity();
            ApplyConditionDialog applyConditionDialog = new ApplyConditionDialog(owner.requireActivity());
            applyConditionDialog.imageRes = R.mipmap.apply_condition_img_pay;
            applyConditionDialog.messageRes = R.string.home_dialog_message_apply_repay;
            // Confirming switches to the second main tab through OrderDataHandler.onConfirm.
            applyConditionDialog.setListener(new OrderDataHandler(owner, 3));
            applyConditionDialog.show();
        } else if (!status.isApplyAllowed() && status.hasCreditLimit()) {
            owner.requireActivity();
            ApplyConditionDialog applyConditionDialog = new ApplyConditionDialog(owner.requireActivity());
            applyConditionDialog.imageRes = R.mipmap.apply_condition_img;
            applyConditionDialog.messageRes = R.string.home_dialog_message_apply_condition;
            applyConditionDialog.setListener(new CertifyResultListener(owner));
            applyConditionDialog.show();
        } else if (!status.isApplyAllowed() && !status.hasCreditLimit()) {
            owner.requireActivity();
            ApplyConditionDialog applyConditionDialog = new ApplyConditionDialog(owner.requireActivity());
            applyConditionDialog.imageRes = R.mipmap.apply_condition_img_limit;
            applyConditionDialog.messageRes = R.string.home_dialog_message_apply_condition_limit;
            // This dialog has no listener attached.
            applyConditionDialog.show();
        }
        XLog.i("ApplyCondition:" + status.isApplyAllowed());
        // firstLoad is cleared so that the next product list response also sets buttonsActive to
        // false. An adapter that does not exist yet is skipped, and an existing one is redrawn.
        if (!status.isApplyAllowed()) {
            owner.firstLoad = false;
            ProductAdapter homeAdapter = owner.homeAdapter;
            if (homeAdapter != null) {
                homeAdapter.buttonsActive = false;
                homeAdapter.notifyDataSetChanged();
            }
        }
    }
}
