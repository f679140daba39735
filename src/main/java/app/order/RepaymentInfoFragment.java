/*
 * Shows the repayment amount for an order and then either submits a repayment request or builds a
 * list of payment choices. All inputs are copied from fields of the host OrderInfoCommonActivity
 * in onViewCreated, so that activity must have set them before the view is created. When a detail
 * request is present it is sent at once. Otherwise, in repayType mode, bank and store rows are
 * inflated into infoContainer and share one list that resetSelection uses to restyle every row but
 * the tapped one. For order type 2 the amount comes from orderInfo, which fetchOrderInfo requests
 * when it is still null.
 */
package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.id.cashaku.bean.request.RepaymentDetailReq;
import com.id.cashaku.bean.response.RepaymentPlanRes;
import com.id.cashaku.ui.OrderInfoCommonActivity;
import com.kilkre.pinjol.R;

import java.util.ArrayList;
import java.util.List;

import app.order.ui.OrderClickListener;
import app.base.BaseFragment;
import input.CallbackDispatcher;
import app.common.SimpleConsumer;
import com.elvishew.xlog.XLog;
import app.model.OrderInfo;
import app.net.NetworkClients;
import app.request.PlanRequest;
import app.rx.ResponseDataTransformer;
import report.ErrorUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class RepaymentInfoFragment extends BaseFragment {

    /**
     * Shows the total amount. For order type 2 it comes from orderInfo; for other types it is
     * planRes's fee amount.
     */
    public TextView fullMoneyText;

    /**
     * Holds the payment-type view. Its children are removed before that view is added, so it holds
     * at most that one view.
     */
    public FrameLayout infoContainer;

    public RepaymentPlanRes planRes;
    /**
     * Copied from the host's orderInfoFragment field. Only the exact value repayType builds the
     * payment-choice list.
     */
    public String repayType;
    /**
     * Copied from the host's requestType. The value 2 selects the orderInfo amount path.
     */
    public int orderType;
    public RepaymentDetailReq detailReq;
    public String payChannel;
    public int term;
    public String orderNo;
    /**
     * Nothing in this class assigns it, so unless it is set from outside it is null in
     * onViewCreated, and type 2 then goes through fetchOrderInfo.
     */
    public OrderInfo orderInfo;

    public RepaymentInfoFragment() {
        // Required empty public constructor
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching. The container is passed only so the root's layout params are
        // resolved.
        View root = inflater.inflate(R.layout.fragment_order_info_common, container, false);
        TextView infoTopText = root.findViewById(R.id.order_common_top_tv);
        fullMoneyText = root.findViewById(R.id.order_common_info_full_money_tv);
        infoContainer = root.findViewById(R.id.order_common_info_fl);
        return root;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init data
        planRes = ((OrderInfoCommonActivity) requireActivity()).repaymentPlan;
        repayType = ((OrderInfoCommonActivity) requireActivity()).orderInfoFragment;
        orderType = ((OrderInfoCommonActivity) requireActivity()).requestType;
        payChannel = ((OrderInfoCommonActivity) requireActivity()).delayTerm;
        detailReq = ((OrderInfoCommonActivity) requireActivity()).repaymentDetail;
        XLog.d(orderType);
        // A non-null detailReq submits a repayment right away, and no payment-choice list is
        // built. planRes must be non-null here for any order type other than 2, since its fee
        // amount is read.
        if (detailReq != null) {
            if (orderType == 2) {
                if (orderInfo != null) {
                    // 有orderInfo数据 先放置
                    fullMoneyText.setText(ErrorUtils.formatCount(orderInfo.getAmount()));
                } else {
                    // 拿orderinfo
                    fetchOrderInfo();
                }
            } else {
                fullMoneyText.setText(ErrorUtils.formatCount(planRes.getFeeAmount()));
            }
            // submit the repayment detail and deliver the result on the main scheduler
            Observable repayObservable = NetworkClients.getApiService().submitRepayment(detailReq)
                    .compose(ResponseDataTransformer.INSTANCE)
                    .subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Observable observedObservable = repayObservable.observeOn(mainScheduler);
            // A successful submit goes to CallbackDispatcher type 10, and failures go to
            // SimpleConsumer.REPAY_ERROR.
            LambdaObserver repayObserver = new LambdaObserver<>(new CallbackDispatcher(this, 10), SimpleConsumer.REPAY_ERROR,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            observedObservable.subscribe(repayObserver);
            // Registered in disposables like every other request in this class.
            disposables.add(repayObserver);
        } else {
            // detailReq  空，即跳转到选择还款方式
            if (planRes != null) {
                // 处理展示逻辑
                if (orderType == 2) {
                    if (orderInfo != null) {
                        // 有orderInfo数据 先放置
                        fullMoneyText.setText(ErrorUtils.formatCount(orderInfo.getAmount()));
                    } else {
                        // 拿orderinfo
                        fetchOrderInfo();
                    }
                } else {
                    fullMoneyText.setText(ErrorUtils.formatCount(planRes.getFeeAmount()));
                }
                // The list is built only when planRes is non-null and repayType equals repayType.
                // Otherwise infoContainer keeps whatever the layout gave it.
                if ("repayType".equals(repayType)) {
                    // Both values are unboxed with intValue(), so a null status or count throws
                    // NullPointerException. A status of 1 shows the bank section and a count of 1
                    // shows the store section. Any other value hides that section and its title.
                    boolean showBankCard = planRes.getRepayStatus().intValue() == 1;
                    boolean showCpaStore = planRes.getInstallmentCount().intValue() == 1;
                    // 存放选中状态容器
                    List<FrameLayout> selectedList = new ArrayList<>();
                    // Inflated with a null parent, so the root element's layout attributes are not
                    // applied. addView later gives it the container's default layout params.
                    View payTypeView = LayoutInflater.from(requireActivity()).inflate(R.layout.order_item_repay_type, null, false);
                    LinearLayout payBankLl = payTypeView.findViewById(R.id.order_item_repay_bank_ll);
                    LinearLayout payStoreLl = payTypeView.findViewById(R.id.order_item_repay_store_ll);
                    TextView payOkTv = payTypeView.findViewById(R.id.order_item_repay_ok_tv);
                    // The confirm text is routed to OrderClickListener type 17.
                    payOkTv.setOnClickListener(new OrderClickListener(this, 17));
                    // 判断，无银行卡，无便利店，有何种可以还款
                    if (!showBankCard) {
                        payTypeView.findViewById(R.id.order_item_bank_title_tv).setVisibility(View.GONE);
                        payBankLl.setVisibility(View.GONE);
                    } else {
                        List<RepaymentPlanRes.RepayBankList> payListBank = planRes.getBankRepayList();
                        // removeAllViews ensures the section holds only the rows added below.
                        payBankLl.removeAllViews();
                        for (RepaymentPlanRes.RepayBankList payBankList : payListBank) {
                            // Each row is inflated against payBankLl for layout params but not
                            // attached; addView attaches it. Every row starts unselected, with its
                            // mark hidden and the unselected background and text colour.
                            FrameLayout payBankItem = (FrameLayout) LayoutInflater.from(requireActivity()).inflate(R.layout.order_item_store_or_bank_item, payBankLl, false);
                            TextView payBankNameTv = payBankItem.findViewById(R.id.order_item_bank_store_tv);
                            TextView payBankSelectTv = payBankItem.findViewById(R.id.order_item_bank_store_selcet_tv);
                            payBankSelectTv.setVisibility(View.GONE);
                            payBankNameTv.setBackgroundResource(R.drawable.order_item_pay_type_unselcet_bg);
                            payBankNameTv.setText(payBankList.getBankName());
                            payBankNameTv.setTextColor(getResources().getColor(R.color.order_item_unselect_color));
                            payBankItem.setOnClickListener(new BankPayTypeClickListener(this, payBankSelectTv, payBankNameTv, selectedList, payBankItem));
                            selectedList.add(payBankItem);
                            payBankLl.addView(payBankItem);
                        }
                    }
                    if (!showCpaStore) {
                        payTypeView.findViewById(R.id.order_item_store_title_tv).setVisibility(View.GONE);
                        payStoreLl.setVisibility(View.GONE);
                    } else {
                        // 便利店
                        List<RepaymentPlanRes.RepayStoreList> payListStore = planRes.getStoreRepayList();
                        payStoreLl.removeAllViews();
                        for (RepaymentPlanRes.RepayStoreList payStoreList : payListStore) {
                            // Store rows also use payBankLl only as the params parent, and are
                            // then added to payStoreLl.
                            FrameLayout payBankItem = (FrameLayout) LayoutInflater.from(requireActivity()).inflate(R.layout.order_item_store_or_bank_item, payBankLl, false);
                            TextView payStoreNameTv = payBankItem.findViewById(R.id.order_item_bank_store_tv);
                            TextView payStoreSelectTv = payBankItem.findViewById(R.id.order_item_bank_store_selcet_tv);
                            payStoreSelectTv.setVisibility(View.GONE);
                            payStoreNameTv.setTextColor(getResources().getColor(R.color.order_item_unselect_color));
                            payStoreNameTv.setBackgroundResource(R.drawable.order_item_pay_type_unselcet_bg);
                            payStoreNameTv.setText(payStoreList.getStoreName());
                            // Store items use PayTypeClickListener, while bank items use
                            // BankPayTypeClickListener.
                            payBankItem.setOnClickListener(new PayTypeClickListener(this, payStoreSelectTv, payStoreNameTv, selectedList, payBankItem));
                            selectedList.add(payBankItem);
                            payStoreLl.addView(payBankItem);
                        }
                    }
                    // Clearing first means a repeated onViewCreated replaces the payment view
                    // instead of stacking a second one.
                    infoContainer.removeAllViews();
                    infoContainer.addView(payTypeView);
                }
            }
        }
        // The report is submitted on every path, as soon as any request has been started and
        // before it completes.
        ErrorUtils.submitReport(26, 0, null);
    }

    /**
     * Fetches the repayment plan by its plan number so the order amount can be filled in. It does
     * nothing when planRes is null. Results go to OrderSubmitConsumer type 5 and errors to
     * OrderErrorConsumer.ORDER_INFO.
     */
    public final void fetchOrderInfo() {
        // With no plan there is no plan number to send, so fullMoneyText keeps its layout text.
        if (planRes == null) return;
        PlanRequest req = new PlanRequest();
        req.setPlanNo(planRes.getPlanNo());
        Observable planObservable = NetworkClients.getApiService().fetchRepaymentPlan(req)
                .compose(ResponseDataTransformer.INSTANCE)
                .subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Observable observedObservable = planObservable.observeOn(mainScheduler);
        LambdaObserver planObserver = new LambdaObserver<>(new OrderSubmitConsumer(this, 5), OrderErrorConsumer.ORDER_INFO,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observedObservable.subscribe(planObserver);
        disposables.add(planObserver);
    }


    /**
     * Gives every row in layouts except selectedItem the unselected look: mark hidden, unselected
     * text colour and background. selectedItem itself is not changed here. Rows are matched by
     * hashCode(), which View does not override. For example, with three rows and the second
     * tapped, rows one and three are reset.
     */
    public final void resetSelection(List<FrameLayout> layouts, FrameLayout selectedItem) {
        for (FrameLayout layout : layouts) {
            // 遍历获取所有值
            if (layout.hashCode() != selectedItem.hashCode()) {
                TextView nameText = layout.findViewById(R.id.order_item_bank_store_tv);
                TextView selectMark = layout.findViewById(R.id.order_item_bank_store_selcet_tv);
                selectMark.setVisibility(View.GONE);
                nameText.setTextColor(getResources().getColor(R.color.order_item_unselect_color));
                nameText.setBackgroundResource(R.drawable.order_item_pay_type_unselcet_bg);
            }
        }
    }
}
