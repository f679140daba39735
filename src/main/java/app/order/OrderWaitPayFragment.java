/*
 * Shows the pending-payment details for one order. onCreateView binds the eight text views that
 * display the plan. Each onResume reads the current order record from the host
 * OrderContainerActivity and, if one exists, requests its repayment plan by order number. The
 * result goes to ViewUpdater mode 7 on the main thread. orderRecord is also read by
 * OrderClickListener kind 0 when opening the detail screen.
 */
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
import app.rx.ResponseDataTransformer;
import report.ErrorUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 待支付
 */
public class OrderWaitPayFragment extends BaseFragment {

    public TextView fullMoneyText;
    public TextView timeText;
    public TextView totalMoneyText;
    public TextView loanText;
    public TextView giveText;
    public TextView lastText;
    public TextView zhanText;
    public TextView repayText;

    /**
     * Replaced on every resume from the host activity, and may be null if the activity has no
     * record.
     */
    public OrderListRes.OrderRecordList orderRecord;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = layoutInflater
                .inflate(R.layout.fragment_order_wait_pay, container, /*attachToRoot=*/false);
        fullMoneyText = root.findViewById(R.id.order_wait_pay_full_money_tv);
        timeText = root.findViewById(R.id.order_wait_pay_time_tv);
        totalMoneyText = root.findViewById(R.id.order_wait_pay_total_money_tv);
        loanText = root.findViewById(R.id.order_wait_pay_loan_tv);
        giveText = root.findViewById(R.id.order_wait_pay_give_tv);
        lastText = root.findViewById(R.id.order_wait_pay_last_tv);
        zhanText = root.findViewById(R.id.order_wait_pay_zhan_tv);
        repayText = root.findViewById(R.id.order_wait_pay_repay_tv);
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Throws ClassCastException unless the host activity is an OrderContainerActivity.
        this.orderRecord = ((OrderContainerActivity) requireActivity()).orderRecord;
        // With no record, no request is made and the views keep their current contents.
        if (orderRecord != null) {
            String orderNo = orderRecord.getOrderNo();

            // A fresh request and observer are created on every resume, so returning to this
            // screen reloads the plan each time.
            Observable observable = NetworkClients.getApiService()
                    .queryRepaymentPlan(orderNo)
                    .compose(ResponseDataTransformer.INSTANCE)
                    .subscribeOn(Schedulers.io());
            Scheduler mainThread = AndroidSchedulers.mainThread();
            // 切换到主线程接收结果
            Observable observed = observable.observeOn(mainThread);

            // Errors go to ListeningErrorLogger.HANDLER_16. The observer joins the fragment's
            // disposables, where each resume adds another one.
            LambdaObserver observer = new LambdaObserver<>(
                    new ViewUpdater(this, 7),
                    ListeningErrorLogger.HANDLER_16, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            observed.subscribe(observer);
            disposables.add(observer);
        }
        // Sent on every resume, including when there is no order record.
        ErrorUtils.submitReport(24,  0,  null);
    }
}
