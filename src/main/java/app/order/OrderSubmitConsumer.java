/*
 * Shared callback for several fragments, where mode picks both the expected fragment type and the
 * type of value received. As a Consumer it handles one response per mode: storing bank, salary or
 * order data, passing on consent flags, chaining a certify-status request, confirming an apply,
 * filling one page of the order list, or routing to the next certify or confirmation screen. As a
 * refresh listener it reloads HomeFragment in mode 4 and OrderTwoFragment otherwise. The fragment
 * and the value must match the mode, since every branch casts both without checking.
 */
package app.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragment;
import input.CallbackDispatcher;
import app.device.Analytics;
import model.ApiResponse;
import bean.BankList;
import model.ConsentFlags;
import app.model.OrderInfo;
import model.DictRes;
import app.net.NetworkClients;
import app.order.ui.OrderItemAdapter;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import app.ui.click.ResultConsumer;
import app.ui.widget.LoadMoreFooter;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.id.cashaku.bean.response.OrderListRes;
import com.id.cashaku.ui.CertifyActivity;
import com.id.cashaku.ui.OrderMakeResultActivity;
import com.id.cashaku.ui.OrderMakeSureActivity;
import app.constant.CertifyType;
import config.DebugLog;
import config.Preferences;
import report.ErrorUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class OrderSubmitConsumer implements Consumer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * mode is fixed at construction. accept has its own branches for 0 to 3 and 5 to 7, and sends
     * every other value to the ProductInfoFragment branch.
     */
    public final int mode;
    public final BaseFragment fragment;

    @Override
    public final void accept(Object o) {
        // Each mode handles a response for a different fragment
        switch (this.mode) {
            case 0:
                ((CertifyBankFragment) this.fragment).certifyInfo = (BankList) o;
                break;
            case 1: {
                ContactsFragment contactsFragment = (ContactsFragment) this.fragment;
                ConsentFlags flags = (ConsentFlags) o;
                // Mode 1 passes the consent flags and the host activity to
                // Analytics.runPermissionHandlers.
                Analytics.runPermissionHandlers(flags, contactsFragment.requireActivity());
                break;
            }
            case 2: {
                CertifyInfoFragment infoFragment = (CertifyInfoFragment) this.fragment;
                ApiResponse response = (ApiResponse) o;
                // Mode 2 does not read the response value. Its arrival triggers a certify-status
                // request keyed by the fragment's viewType, and the answer goes to
                // OrderResultConsumer with the same key.
                String requestKey = infoFragment.viewType;
                Observable observable = NetworkClients.getApiService()
                    .getCertifyStatus(requestKey).compose(ResponseDataTransformer.INSTANCE);

                SchedulerProvider scheduler = infoFragment.schedulerProvider;
                Objects.requireNonNull(scheduler);

                observable = observable.subscribeOn(Schedulers.io());
                Scheduler mainThread = AndroidSchedulers.mainThread();
                Observable observed = observable.observeOn(mainThread);

                OrderResultConsumer resultConsumer = new OrderResultConsumer(infoFragment, requestKey);
                ResultConsumer errorConsumer = ResultConsumer.ROUTE_5;

                LambdaObserver observer =
                        new LambdaObserver<>(resultConsumer, errorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer());

                observed.subscribe(observer);
                infoFragment.disposables.add(observer);
                break;
            }
            case 3: {
                CertifyWorkFragment cwFragment = (CertifyWorkFragment) this.fragment;
                DictRes salaryResponse = (DictRes) o;

                Objects.requireNonNull(cwFragment);
                // Mode 3 keeps only the list part of the dictionary response as the salary
                // choices.
                cwFragment.salaryList = salaryResponse.getList();
                break;
            }
            case 5: {
                RepaymentInfoFragment repaymentInfoFragment = (RepaymentInfoFragment) this.fragment;
                OrderInfo orderInfo = repaymentInfoFragment.orderInfo = (OrderInfo) o;
                // Mode 5 stores the whole OrderInfo on the fragment and shows its amount as
                // formatted by ErrorUtils.formatCount.
                repaymentInfoFragment.fullMoneyText.setText(ErrorUtils.formatCount
                    (orderInfo.getAmount()));
                break;
            }
            case 6: {
                OrderMakeSureFragment sureFragment = (OrderMakeSureFragment) this.fragment;
                Boolean needScore = (Boolean) o;
                Objects.requireNonNull(sureFragment);
                ErrorUtils.submitReport(10, 11, null);

                // Mode 6 first sends an Adjust event carrying the phone that ModeResultConsumer
                // saves at login under id_ca_phone and the user id it stores in DebugLog.
                AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN");
                event.addCallbackParameter("eventKey", "applyEvent");
                String phoneNumber = Preferences.getString("id_ca_phone");

                event.addCallbackParameter("phone", phoneNumber);
                String userId = DebugLog.getUserId();

                event.addCallbackParameter("userId", userId);
                event.setCallbackId("Case_Event_ID");
                Adjust.trackEvent(event);

                // confirmApply is only subscribed here, and the code goes on without waiting. The
                // result screen therefore opens and this activity finishes while the request may
                // still be running. Its answer goes to ResultHandler mode 1.
                Observable observable = NetworkClients.getApiService()
                    .confirmApply().compose(ResponseDataTransformer.INSTANCE);
                SchedulerProvider scheduler = sureFragment.schedulerProvider;
                Objects.requireNonNull(scheduler);
                observable = observable
                    .subscribeOn(Schedulers.io());
                Scheduler mainThread = AndroidSchedulers.mainThread();
                Observable observed = observable.observeOn(mainThread);

                ResultHandler handler = new ResultHandler(sureFragment, 1);
                ResultConsumer consumer = ResultConsumer.ROUTE_12;

                LambdaObserver observer =
                        new LambdaObserver<>(handler, consumer, Functions.EMPTY_ACTION, Functions.emptyConsumer());

                observed.subscribe(observer);
                sureFragment.disposables.add(observer);

                Intent resultIntent = new Intent(sureFragment.requireActivity(),
                        OrderMakeResultActivity.class);

                // needScore is the Boolean this mode received; productType is read from the
                // fragment at this moment.
                resultIntent.putExtra("needScore", needScore);
                resultIntent.putExtra("productType", sureFragment.productType);
                sureFragment.startActivity(resultIntent);

                sureFragment.requireActivity().finish();
                break;
            }
            case 7: {
                OrderListFragment listFragment = (OrderListFragment) this.fragment;
                OrderListRes res = (OrderListRes) o;
                SwipeRefreshLayout swipeRefreshLayout = listFragment.swipeRefresh;
                // Mode 7 stops the pull-to-refresh indicator only if it is showing, then hides
                // loadingBar.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                listFragment.loadingBar.setVisibility(View.GONE);
                List<OrderListRes.OrderRecordList> records = res.getOrderRecords();

                BaseQuickAdapter adapter = listFragment.adapter;
                // The first page, or the first page after adapter was set back to null, creates
                // the adapter; later pages are appended to it. A reload that keeps the old adapter
                // would therefore add to the existing rows.
                if (adapter == null) {
                    OrderItemAdapter newAdapter = new OrderItemAdapter(records);

                    listFragment.adapter = newAdapter;
                    listFragment.recyclerView.setAdapter(newAdapter);
                } else {
                    adapter.addData(records);
                }

                // The load-more module is reconfigured on every page: a new LoadMoreFooter, a
                // reset, no automatic loading and no loading while the list does not fill the
                // screen. Further pages therefore load only through the listener set below.
                listFragment.adapter.removeEmptyView();
                listFragment.adapter.getLoadMoreModule().loadMoreView = new LoadMoreFooter();
                listFragment.adapter.getLoadMoreModule().reset();
                listFragment.adapter.getLoadMoreModule().isAutoLoadMore = false;
                listFragment.adapter.getLoadMoreModule().isEnableLoadMoreIfNotFullPage = false;
                // Objects.equals compares the boxed page numbers by value. Page 3 of 3 ends
                // loading, while page 2 of 3 marks this load complete and allows another.
                if (Objects.equals(res.getCurrentPage(), res.getTotalPages())) {
                    listFragment.adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    listFragment.adapter.getLoadMoreModule().loadMoreComplete();
                }

                // The item-click, load-more and refresh listeners are set again on every page.
                // Item clicks go to CallbackDispatcher mode 11, and pull-to-refresh goes to
                // ActionDispatcher mode 7.
                listFragment.adapter.setOnItemClickListener(
                        new CallbackDispatcher(listFragment, 11));
                // A fresh LoadMoreListener holding this response replaces the old one, so the next
                // page number always comes from the latest page.
                listFragment.adapter.getLoadMoreModule().setOnLoadMoreListener(
                        new LoadMoreListener(listFragment, res));
                listFragment.swipeRefresh.setOnRefreshListener(
                        new ActionDispatcher(listFragment, 7));
                break;
            }
            default: {
                ProductInfoFragment productFragment =
                    (ProductInfoFragment) this.fragment;
                // As in ModeResultConsumer mode 0, ordinals 0 to 4 open CertifyActivity and
                // ordinal 5 opens OrderMakeSureActivity; other ordinals open nothing.
                String certifyType = (String) o;
                Objects.requireNonNull(productFragment);
                switch (CertifyType.fromValue(certifyType).ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        Intent confirmationIntent =
                                new Intent(productFragment.getContext(), CertifyActivity.class);
                        // The extras carry the product id as text, the chosen amount, the second
                        // choice and the reloan flag, under the same keys OrderMakeSureFragment
                        // reads: comeSelectOne, comeSelectTwo and comeProductIsRe.
                        Bundle confirmationExtras = new Bundle();
                        confirmationExtras.putString("comeCertifyType", certifyType);
                        confirmationExtras.putString("comeCertifyProductId",
                                productFragment.product.getId() + "");

                        confirmationExtras.putDouble("comeSelectOne",
                                productFragment.selectedValue);

                        confirmationExtras.putInt("comeSelectTwo",
                                productFragment.selectedSecond);

                        confirmationExtras.putInt("comeProductIsRe",
                                productFragment.product.getReloan());

                        confirmationIntent.putExtras(confirmationExtras);

                        productFragment.firstSpinner.getSelectedItem();
                        productFragment.requireActivity().startActivity(confirmationIntent);
                        productFragment.requireActivity().finish();
                        break;
                    case 5:
                        confirmationIntent =
                                new Intent(productFragment.getContext(),
                                        OrderMakeSureActivity.class);

                        // Here the product id is a top-level extra rather than part of the bundle,
                        // which is where OrderMakeSureFragment looks for comeProductId.
                        confirmationIntent.putExtra("comeProductId",
                                productFragment.product.getId() + "");

                        confirmationExtras = new Bundle();
                        confirmationExtras.putDouble("comeSelectOne",
                                productFragment.selectedValue);

                        confirmationExtras.putInt("comeSelectTwo",
                                productFragment.selectedSecond);

                        confirmationExtras.putInt("comeProductIsRe",
                                productFragment.product.getReloan());

                        confirmationIntent.putExtras(confirmationExtras);
                        productFragment.requireActivity().startActivity(confirmationIntent);
                        productFragment.requireActivity().finish();
                }

                // hideLoading runs after every branch, including when no screen was opened.
                productFragment.hideLoading();
            }
        }

    }

    @Override
    public final void onRefresh() {
        switch (this.mode) {
            case 4: {
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                // Mode 4 clears the pending ids, drops the adapter and reloads with a new empty
                // set, so no state from the previous load is carried in.
                homeFragment.pendingIds.clear();
                homeFragment.homeAdapter = null;
                homeFragment.loadHomeData(new HashSet<>());
                break;
            }
            default: {
                // Every other mode treats the fragment as an OrderTwoFragment, drops its adapter
                // and reloads from page 0.
                OrderTwoFragment orderFragment = (OrderTwoFragment) this.fragment;
                orderFragment.orderAdapter = null;
                orderFragment.loadOrders(0);
            }
        }

    }

    /**
     * Nothing here ties mode to the fragment type; a mismatch only shows up as a
     * ClassCastException when a callback runs.
     */
    public OrderSubmitConsumer(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
