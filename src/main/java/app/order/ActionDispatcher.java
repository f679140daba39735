/*
 * Routes list-item clicks, pull-to-refresh and Rx success callbacks from several fragments through
 * one object that holds an owning fragment and an integer type. Each callback casts owner to the
 * fragment class it expects and then reads or writes that fragment's public fields and views
 * directly. The branches that send requests all follow one chain: compose with
 * ResponseDataTransformer, subscribe on the io scheduler, observe on the Android main thread, and
 * add the LambdaObserver to the fragment's disposables. Success and error consumers therefore run
 * on the UI thread.
 */
package app.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.id.cashaku.bean.BankCardItemEntity;
import com.id.cashaku.bean.request.LoanApplyDetailReq;
import com.id.cashaku.ui.LoginContainerActivity;
import com.id.cashaku.ui.MyContainerActivity;

import java.util.List;
import java.util.Objects;

import app.order.ui.AmountSpinnerAdapter;
import app.order.ui.VerifyItemAdapter;
import app.adapter.RecordAdapter;
import app.order.ui.DayOptionSpinnerAdapter;
import app.base.BaseFragment;
import input.CallbackDispatcher;
import app.common.SimpleConsumer;
import click.ViewClickHandler;
import app.model.AccountInfo;
import app.model.OrderRecord;
import app.model.ProductInfo;
import app.model.RegionInfo;
import app.net.NetworkClients;
import app.rx.ResponseDataTransformer;
import report.ErrorUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * One class fills three callback roles. onItemClick() always treats the owner as BankListFragment and
 * onRefresh() always treats it as OrderListFragment, whatever the type. In accept(), type selects the
 * fragment class, and a wrong owner throws ClassCastException.
 */
public final class ActionDispatcher implements OnItemClickListener, Consumer, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The fragment whose fields each callback touches. Its runtime class must match what the
     * callback and type expect, because nothing is checked until the cast.
     */
    public final BaseFragment owner;

    /**
     * Selects the branch in accept() and is not read by onItemClick() or onRefresh(). Values with
     * no case of their own, such as 0, 7 or 10, fall to the default branch, which expects a
     * FeedbackFragment.
     */
    public final int type;

    /**
     * Stores the pair unchanged. A mismatched owner and type only fails later, when a callback
     * casts owner.
     */
    public ActionDispatcher(BaseFragment owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, int position) {
        BankListFragment fragment = (BankListFragment) owner;
        // The adapter item is cast to BankCardItemEntity, so the adapter must hold bank card
        // entities. Any other item type throws ClassCastException.
        BankCardItemEntity entity = (BankCardItemEntity) adapter.getItem(position);
        Intent intent = new Intent(fragment.getContext(), MyContainerActivity.class);
        Bundle bundle = new Bundle();
        // Two extras go into one Bundle: a fixed marker string under myFromContainerKey and the
        // tapped card as a Parcelable under myFromBankEntityKey.
        bundle.putString("myFromContainerKey", "myFromBankModify");
        bundle.putParcelable("myFromBankEntityKey", entity);
        intent.putExtras(bundle);
        // requireContext() throws IllegalStateException when the fragment is not attached, rather
        // than returning null.
        fragment.requireContext().startActivity(intent);
    }

    @Override
    public final void onRefresh() {
        OrderListFragment fragment = (OrderListFragment) owner;
        // Clearing the adapter before loading page 0 makes a pull-to-refresh restart from the first
        // page instead of continuing.
        fragment.adapter = null;
        fragment.loadPage(0);
    }

    @Override
    public final void accept(Object value) {
        // value is the emitted item. Branches 2, 6, 8 and 9 cast it to a model class, while 1, 3,
        // 4, 5 and the default branch never read it and react only to the success itself.
        switch (type) {
            // Types 1 and 3 both ask for the next step after pageKey. The key is captured at
            // request time and passed to OrderResultConsumer, with error
            // handlers HANDLER_1 or HANDLER_7 telling the two screens apart. Only type 1 logs a
            // page event.
            case 1: {
                ContactsFragment fragment = (ContactsFragment) owner;
                String pageKey = fragment.pageKey;
                // subscribeOn(Schedulers.io()) moves the network call off the main thread. The
                // compose step applies the shared ResponseDataTransformer before anything reaches
                // the consumer.
                Observable stepObservable = NetworkClients.getApiService().queryNextStep(pageKey)
                        .compose(ResponseDataTransformer.INSTANCE)
                        .subscribeOn(Schedulers.io());
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                // observeOn(mainThread) makes OrderResultConsumer and HANDLER_1 run on the UI
                // thread, where the fragment's views may be touched.
                Observable observedObservable = stepObservable.observeOn(mainScheduler);
                // EMPTY_ACTION and emptyConsumer() fill the completion and on-subscribe slots, so
                // only the success and error consumers do any work.
                LambdaObserver stepObserver = new LambdaObserver<>(new OrderResultConsumer(fragment, pageKey), ListeningErrorLogger.HANDLER_1,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                observedObservable.subscribe(stepObserver);
                // The observer is registered in the fragment's disposables, so it can be disposed
                // together with the fragment's other subscriptions.
                fragment.disposables.add(stepObserver);
                // The report is submitted right after subscribing, without waiting for the step
                // request to finish or succeed.
                ErrorUtils.submitReport(6, 11, null);
                break;
            }
            case 2: {
                CertifyInfoFragment fragment = (CertifyInfoFragment) owner;
                RegionInfo regionInfo = (RegionInfo) value;
                // Only the field is replaced. No view is updated in this branch.
                fragment.areaList = regionInfo.getData();
                break;
            }
            case 3: {
                CertifyWorkFragment fragment = (CertifyWorkFragment) owner;
                // certifyType takes the place that pageKey has in type 1.
                String pageKey = fragment.certifyType;
                Observable stepObservable = NetworkClients.getApiService().queryNextStep(pageKey)
                        .compose(ResponseDataTransformer.INSTANCE)
                        .subscribeOn(Schedulers.io());
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                Observable observedObservable = stepObservable.observeOn(mainScheduler);
                LambdaObserver stepObserver = new LambdaObserver<>(new OrderResultConsumer(fragment, pageKey), ListeningErrorLogger.HANDLER_7,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                observedObservable.subscribe(stepObserver);
                fragment.disposables.add(stepObserver);
                break;
            }
            case 4: {
                ForgetPasswordFragment fragment = (ForgetPasswordFragment) owner;
                // The host activity is cast to LoginContainerActivity, so this branch throws
                // ClassCastException under any other host. Only a fromPage of forgetPassword
                // queries the login state. Any other value, including null, pops the back stack,
                // because equals is called on the literal.
                if ("forgetPassword".equals(((LoginContainerActivity) fragment.requireActivity()).fromPage)) {
                    Observable stateObservable = NetworkClients.getApiService().queryLoginState()
                            .compose(ResponseDataTransformer.INSTANCE)
                            .subscribeOn(Schedulers.io());
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    Observable observedObservable = stateObservable.observeOn(mainScheduler);
                    // ROUTE_6 receives the login-state result and ROUTE_0 its error. Both are
                    // shared constants and are not given this fragment.
                    LambdaObserver stateObserver = new LambdaObserver<>(app.ui.click.ResultConsumer.ROUTE_6, app.ui.click.ResultConsumer.ROUTE_0,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    observedObservable.subscribe(stateObserver);
                    fragment.disposables.add(stateObserver);
                } else {
                    // pop the back stack
                    FragmentManager manager = fragment.getParentFragmentManager();
                    manager.popBackStack();
                }
                break;
            }
            case 5: {
                BankCardFragment fragment = (BankCardFragment) owner;
                // Type 5 and the default branch differ only in the fragment class they cast to:
                // each shows a short toast and then finishes the host activity.
                ToastUtils.showShort("Operasi yang sukses");
                fragment.requireActivity().finish();
                break;
            }
            case 6: {
                MyProfileFragment fragment = (MyProfileFragment) owner;
                AccountInfo accountInfo = (AccountInfo) value;
                fragment.nameText.setText(accountInfo.getName());
                fragment.messageText.setText(String.format("nomor\uff1a%s", accountInfo.getNumber()));
                fragment.moneyOneText.setText(ErrorUtils.formatCount(accountInfo.getAmount()));
                fragment.moneyTwoText.setText(ErrorUtils.formatCount(accountInfo.getBalance()));
                break;
            }
            case 8: {
                OrderResultFragment fragment = (OrderResultFragment) owner;
                OrderRecord record = (OrderRecord) value;
                List<OrderRecord.Item> items = record.getItems();
                // The header is never hidden here, so an empty result leaves it
                // as it was. The adapter is still built when items is null.
                if (items != null && items.size() > 0) {
                    fragment.resultLayout.setVisibility(View.VISIBLE);
                }
                BaseQuickAdapter<OrderRecord.Item, BaseViewHolder> recordAdapter = new RecordAdapter(items);
                // Taps on a record go to CallbackDispatcher type 13 with this fragment.
                recordAdapter.setOnItemClickListener(new CallbackDispatcher(fragment, 13));
                // A new adapter is set on every delivery, so each result rebuilds the list instead
                // of appending to it.
                fragment.resultList.setAdapter(recordAdapter);
                break;
            }
            case 9: {
                ProductInfoFragment fragment = (ProductInfoFragment) owner;
                ProductInfo productInfo = (ProductInfo) value;
                // A null productInfo skips all of the setup but still reaches hideLoading() below,
                // so the loading indicator is cleared either way.
                if (productInfo != null) {
                    List feeList = productInfo.getFeeList();
                    // The product id is turned into a string by concatenating it with an empty
                    // string before it is handed to the fee adapter.
                    VerifyItemAdapter feeAdapter = new VerifyItemAdapter("" + fragment.product.getId(), feeList);
                    LinearLayoutManager manager = new LinearLayoutManager(fragment.requireActivity());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    fragment.recyclerView.setLayoutManager(manager);
                    fragment.recyclerView.setAdapter(feeAdapter);
                    List<ProductInfo.AmountOption> amounts = productInfo.getAmountList();
                    // select the amount that matches the product's current amount
                    for (int index = 0; index < amounts.size(); index++) {
                        if (Objects.equals(amounts.get(index).getAmount(), productInfo.getAmount())) {
                            fragment.selectedFirst = index;
                        }
                    }
                    fragment.firstSpinner.setAdapter(new AmountSpinnerAdapter(fragment.requireActivity(), amounts));
                    // The chosen index is applied with animation enabled. It must be a valid
                    // position in amounts.
                    fragment.firstSpinner.setSelection(fragment.selectedFirst.intValue(), true);
                    FragmentActivity activity = fragment.requireActivity();
                    // The second spinner's day options come from the selected amount option. An
                    // empty amounts list, or a selectedFirst outside its range, throws
                    // IndexOutOfBoundsException here.
                    List<Integer> terms = amounts.get(fragment.selectedFirst).getDays();
                    fragment.secondSpinner.setAdapter(new DayOptionSpinnerAdapter(activity, terms));
                    // The listener receives the fragment and the same amounts list the first
                    // spinner shows, so list indices line up with spinner positions.
                    fragment.firstSpinner.setOnItemSelectedListener(new TermSelectedListener(fragment, amounts));
                    // The confirm button is routed to ViewClickHandler type 18.
                    fragment.okButton.setOnClickListener(new ViewClickHandler(fragment, 18));
                    // The detail request uses the product's own amount and term, not the spinner
                    // choice. selectedValue and selectedSecond are set to those same values
                    // afterwards.
                    LoanApplyDetailReq req = new LoanApplyDetailReq();
                    req.setProductId(fragment.product.getId().toString());
                    req.setLoanAmount(productInfo.getAmount());
                    req.setPeriods(productInfo.getTerm());
                    // toString() is called on getLoanType(), so a null loan type throws
                    // NullPointerException before any request is built.
                    req.setLoanType(productInfo.getLoanType().toString());
                    Observable detailObservable = NetworkClients.getApiService().getLoanApplyDetail(req)
                            .compose(ResponseDataTransformer.INSTANCE)
                            .subscribeOn(Schedulers.io());
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    Observable observedObservable = detailObservable.observeOn(mainScheduler);
                    // The detail response goes to CallbackDispatcher type 14 and failures go to
                    // SimpleConsumer.LOAN_DETAIL_ERROR.
                    LambdaObserver detailObserver = new LambdaObserver<>(new CallbackDispatcher(fragment, 14), SimpleConsumer.LOAN_DETAIL_ERROR,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    observedObservable.subscribe(detailObserver);
                    fragment.disposables.add(detailObserver);
                    fragment.selectedValue = productInfo.getAmount();
                    fragment.selectedSecond = productInfo.getTerm();
                }
                fragment.hideLoading();
                break;
            }
            default: {
                FeedbackFragment fragment = (FeedbackFragment) owner;
                ToastUtils.showShort("Operasi yang sukses");
                fragment.requireActivity().finish();
                break;
            }
        }
    }
}
