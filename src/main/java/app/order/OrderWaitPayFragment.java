package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.id.cashaku.bean.response.OrderListRes;
import com.id.cashaku.ui.OrderContainerActivity;
import com.kilkre.pinjol.R;

import app.base.BaseFragment;
import app.net.NetworkClients;
import report.ErrorUtils;

/**
 * 待支付
 */
public class OrderWaitPayFragment extends BaseFragment {

    public static final int initialPage = 0;

    public TextView fullMoneyText;
    public TextView timeText;
    public TextView totalMoneyText;
    public TextView loanText;
    public TextView giveText;
    public TextView lastText;
    public TextView zhanText;
    public TextView repayText;

    /**
     * OrderClickListener reads this record's order status. It must therefore be set before a
     * repayment plan item is clicked.
     */
    public OrderListRes.OrderRecordList orderRecord;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewGroup = layoutInflater
                .inflate(R.layout.fragment_order_wait_pay, container, /*attachToRoot=*/false);
        fullMoneyText = viewGroup.findViewById(R.id.order_wait_pay_full_money_tv);
        timeText = viewGroup.findViewById(R.id.order_wait_pay_time_tv);
        totalMoneyText = viewGroup.findViewById(R.id.order_wait_pay_total_money_tv);
        loanText = viewGroup.findViewById(R.id.order_wait_pay_loan_tv);
        giveText = viewGroup.findViewById(R.id.order_wait_pay_give_tv);
        lastText = viewGroup.findViewById(R.id.order_wait_pay_last_tv);
        zhanText = viewGroup.findViewById(R.id.order_wait_pay_zhan_tv);
        repayText = viewGroup.findViewById(R.id.order_wait_pay_repay_tv);
        return viewGroup;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-read from the host each time this runs, so a record replaced by the host is picked
        // up. The host must be an OrderContainerActivity, or the cast throws.
        this.orderRecord = ((OrderContainerActivity) requireActivity()).orderRecord;
        // Without an order record no plan is requested, but the report below is still sent.
        if (orderRecord != null) {
            // The order number alone selects which repayment plan is fetched.
            String orderNo = orderRecord.getOrderNo();

            a7.e_2 observable = NetworkClients.getApiService()
                    .queryRepaymentPlan(orderNo)
                    .b(androidx.fragment.app.n0_2.a)
                    .d(p7.a_2.b_3);
            a7.i_2 mainThread = z6.b.a();
            int bufferSize = a7.b.i;
            // 切换到主线程接收结果
            a7.e_2 single = androidx.fragment.app.n0_2.b(bufferSize, "bufferSize", observable, mainThread, bufferSize, "source is null");

            g7.b observer = new g7.b<>(
                    new ViewUpdater(this, 7),
                    ListeningErrorLogger.HANDLER_16);
            single.a(observer);
            disposables.a(observer);
        }
        // Sent on every run, after the plan request has been started rather than after it
        // finishes.
        ErrorUtils.submitReport(24,  0,  null);
    }
}
