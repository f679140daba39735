/*
 * Shows a loan's extension plan. onCreateView binds the page's views; onViewCreated takes the plan
 * from the OrderZhanInfoActivity host and asks for its detail; loadDetail sends the plan number
 * with a day count and hands the answer to ViewUpdater on the main thread. The views are public
 * fields and stay null until onCreateView has run. The day picker calls loadDetail again for each
 * choice, so the page is refilled on every pick.
 */
package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.id.cashaku.bean.request.LoanApplyDetailReq;
import com.id.cashaku.bean.response.RepaymentPlanRes;
import com.id.cashaku.ui.OrderZhanInfoActivity;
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
 * The extension plan of a loan, shown by OrderZhanInfoActivity. The plan comes from the host; its
 * detail for the chosen extension days is asked from the server and filled in by ViewUpdater.
 */
public class RepaymentPlanFragment extends BaseFragment {
    /**
     * Set in onViewCreated from the host. loadDetail reads its plan number, so it must be non-null
     * before any call, including a call from the day picker.
     */
    public RepaymentPlanRes repaymentPlan;

    public TextView fullMoneyTv;
    public TextView payTimeTv;
    public TextView payInfoTv;
    public TextView threeTv;
    public TextView fourTv;
    public TextView hariTv;
    public LinearLayout hariLayout;
    public TextView oneTv;
    public TextView remindTv;
    public LinearLayout openZhan2Layout;
    public ImageView payIconIv;
    public LinearLayout zhan2FullLayout;
    public TextView time2Tv;
    public TextView totalTv;
    public CheckBox selectCheckBox;
    public TextView makeSureBtn;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_order_zhan_info, container, false);
        fullMoneyTv = root.findViewById(R.id.order_zhan_full_money_tv);
        payTimeTv = root.findViewById(R.id.order_zhan_pay_time_tv);
        payInfoTv = root.findViewById(R.id.order_zhan_pay_info_tv);
        threeTv = root.findViewById(R.id.order_zhan_three_tv);
        fourTv = root.findViewById(R.id.order_zhan_four_tv);
        hariTv = root.findViewById(R.id.order_zhan_hari_tv);
        hariLayout = root.findViewById(R.id.order_zhan_hari_ll);
        oneTv = root.findViewById(R.id.order_zhan_one_tv);
        remindTv = root.findViewById(R.id.order_zhan_remind_tv);
        openZhan2Layout = root.findViewById(R.id.order_zhan_open_ll);
        payIconIv = root.findViewById(R.id.order_zhan_pay_icon_iv);
        zhan2FullLayout = root.findViewById(R.id.order_zhan_full_ll);
        time2Tv = root.findViewById(R.id.order_zhan_time2_tv);
        totalTv = root.findViewById(R.id.order_zhan_total_tv);
        selectCheckBox = root.findViewById(R.id.order_zhan_check_box);
        makeSureBtn = root.findViewById(R.id.order_zhan_make_sure_btn);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast ties this fragment to OrderZhanInfoActivity, and any other host throws
        // ClassCastException.
        repaymentPlan = ((OrderZhanInfoActivity) requireActivity()).repaymentPlan;
        // Without a plan nothing is asked and the page keeps its empty values.
        if (repaymentPlan != null) {
            loadDetail(null);
        }
        // The report is sent whether or not a plan was found.
        ErrorUtils.submitReport(25, 0, null);
    }

    /**
     * Asks for the plan's detail when extended by the given days; null leaves the days to the
     * server.
     */
    public final void loadDetail(Integer days) {
        LoanApplyDetailReq req = new LoanApplyDetailReq();
        req.setApplyNo(repaymentPlan.getPlanNo());
        req.setPeriods(days);
        Observable observable = NetworkClients.getApiService().getLoanApplyDetail(req)
                .compose(ResponseDataTransformer.INSTANCE)
                .subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Observable observed = observable.observeOn(mainThread);
        // ViewUpdater type 5 receives the detail on the main thread, where it may touch the views.
        // Failures go to ListeningErrorLogger.HANDLER_14, and completion and subscription need no
        // action.
        LambdaObserver observer = new LambdaObserver<>(new ViewUpdater(this, 5), ListeningErrorLogger.HANDLER_14,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(observer);
        // The observer joins the fragment's disposables so the pending request can be disposed
        // with the others; each pick adds one more.
        disposables.add(observer);
    }
}
