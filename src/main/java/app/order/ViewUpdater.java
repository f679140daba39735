/*
 * Applies one network result to one fragment, choosing the branch by the type given at
 * construction. Each branch casts target to a single fragment class and value to a single response
 * class, so a type paired with the wrong fragment or result throws ClassCastException. The
 * branches fill a bank card list, the area or job dictionaries, the amount and day spinners, a
 * countdown text, a paged order list, a repayment plan and, by default, a repayment detail. It
 * serves as the onNext callback of an RxJava observer, as in CertifyWorkFragment, so it runs on
 * whatever scheduler that stream observes on.
 */
package app.order;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.id.cashaku.bean.BankCardEntity;
import com.id.cashaku.bean.BankCardItemEntity;
import com.id.cashaku.bean.response.BankCardListRes;
import com.id.cashaku.bean.response.OrderListRes;
import com.id.cashaku.bean.response.RepaymentPlanRes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import action.ActionClickListener;
import app.order.ui.BankCardAdapter;
import app.order.ui.ItemSpinnerAdapter;
import app.order.ui.DaysSpinnerAdapter;
import app.order.ui.RecommendAdapter;
import app.order.ui.OrderClickListener;
import app.order.ui.OrderTwoAdapter;
import app.ui.click.ClickDispatcher;
import app.ui.widget.LoadMoreFooter;
import app.base.BaseFragment;
import dialogs.ScoreDialog;
import model.DictRes;
import app.model.ProductInfo;
import app.bean.RecommendRes;
import model.RepayDetail;
import report.ErrorUtils;

import io.reactivex.functions.Consumer;

public final class ViewUpdater implements Consumer, ScoreDialog.ResultListener {
    /**
     * The fragment that accept casts and updates; its concrete class must match the branch chosen
     * by type.
     */
    public final BaseFragment target;

    /**
     * Fixed at construction. Values 0 to 4, 6 and 7 have their own branches, and every other
     * value, including 5, falls through to the repayment detail branch.
     */
    public final int type;

    public ViewUpdater(final BaseFragment fragment, final int type) {
        this.type = type;
        this.target = fragment;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.type) {
            case 0:
                // A null list leaves both the bank list and the recommend list untouched.
                List list = (List) value;
                BankListFragment bankListFragment = (BankListFragment) this.target;
                Objects.requireNonNull(bankListFragment);
                if (list != null) {
                    List sloganList = null;
                    List items = new ArrayList();
                    Iterator iterator = list.iterator();

                    while (iterator.hasNext()) {
                        BankCardListRes card = (BankCardListRes) iterator.next();
                        String json = card.getBankCardInfo();
                        Gson gson = new Gson();
                        // Each card carries its bank details as a JSON string, which Gson parses
                        // into a BankCardEntity.
                        BankCardEntity bankCardEntity = gson.fromJson(json, BankCardEntity.class);
                        BankCardItemEntity bankCardItemEntity = new BankCardItemEntity();
                        bankCardItemEntity.bankCard = bankCardEntity;
                        bankCardItemEntity.productList = card.getProductList();
                        bankCardItemEntity.productTitle = card.getStatus();
                        items.add(bankCardItemEntity);
                        // The first card with a non-empty product list wins. For cards A (empty),
                        // B (2 products) and C (3 products), the recommend list is built from B's
                        // two products.
                        if (sloganList == null || sloganList.isEmpty()) {
                            sloganList = card.getProductList();
                        }
                    }

                    BankCardAdapter bankCardAdapter = new BankCardAdapter(items);
                    // Item clicks on the bank list go to ActionDispatcher type 0 with the same
                    // fragment.
                    bankCardAdapter.setOnItemClickListener(new ActionDispatcher(bankListFragment, 0));
                    bankListFragment.bankListView.setAdapter(bankCardAdapter);
                    // The recommend list is only set when some card had a non-null product list;
                    // if every list was empty, it gets an empty adapter.
                    if (sloganList != null) {
                        // The variable is pointed at a new list instead of being cleared, so the
                        // list already handed to BankCardAdapter keeps its cards.
                        items = new ArrayList();
                        Iterator sloganIterator = sloganList.iterator();

                        while (sloganIterator.hasNext()) {
                            BankCardListRes.ProductNameAndSloganList productNameAndSloganList = (BankCardListRes.ProductNameAndSloganList) sloganIterator.next();
                            RecommendRes.RecommendItem item = new RecommendRes.RecommendItem();
                            item.setName(productNameAndSloganList.getProductName());
                            item.setSlogan(productNameAndSloganList.getSlogan());
                            item.setIcon(productNameAndSloganList.getLogo());
                            items.add(item);
                        }

                        RecommendAdapter recommendAdapter = new RecommendAdapter(items);
                        bankListFragment.recommendListView.setAdapter(recommendAdapter);
                    }
                }
                break;
            case 1:
                // Only the first dictionary entry is read. Its value is a JSON array parsed with
                // ProvinceListType, and an empty entry list throws IndexOutOfBoundsException here.
                List entries = ((DictRes) value).getList();
                CertifyInfoFragment certifyInfoFragment = (CertifyInfoFragment) this.target;
                Objects.requireNonNull(certifyInfoFragment);
                List areaList = (new Gson()).fromJson(((DictRes.Item) entries.get(0)).getValue(), (new ProvinceListType()).getType());
                certifyInfoFragment.areaList = areaList;
                break;
            case 2:
                List jobList = ((DictRes) value).getList();
                CertifyWorkFragment certifyWorkFragment = (CertifyWorkFragment) this.target;
                Objects.requireNonNull(certifyWorkFragment);
                // Replaces the fragment's jobList with the dictionary items from the JOB request.
                certifyWorkFragment.jobList = jobList;
                break;
            case 3:
                ProductInfo productConfig = (ProductInfo) value;
                OrderMakeSureFragment productOrderFragment = (OrderMakeSureFragment) this.target;
                Objects.requireNonNull(productOrderFragment);
                productOrderFragment.productType = productConfig.getLoanType();
                List amounts = productConfig.getAmountList();

                // Finds the index of the option whose amount equals selectOne, and the last match
                // wins. For amounts 500, 1000, 1000 with selectOne 1000, selectTwo becomes 2.
                for (int i = 0; i < amounts.size(); ++i) {
                    ProductInfo.AmountOption option = (ProductInfo.AmountOption) amounts.get(i);
                    if (Objects.equals(option.getAmount(), productOrderFragment.selectOne)) {
                        productOrderFragment.selectTwo = i;
                    }
                }

                // Falls back to the first option only when nothing set selectTwo; a value left
                // from an earlier call stays if no amount matches.
                if (productOrderFragment.selectTwo == null) {
                    productOrderFragment.selectTwo = 0;
                }

                ItemSpinnerAdapter adapter = new ItemSpinnerAdapter(productOrderFragment.requireActivity(), amounts);

                try {
                    // Rewrites selectOne to the amount at selectTwo and selectedDay to that
                    // option's first day. An empty amount or day list throws, and the catch then
                    // keeps the previous values.
                    productOrderFragment.selectOne = ((ProductInfo.AmountOption) amounts.get(productOrderFragment.selectTwo)).getAmount();
                    productOrderFragment.selectedDay = ((Integer) ((ProductInfo.AmountOption) amounts.get(productOrderFragment.selectTwo)).getDays().get(0));
                } catch (Exception ignored) {
                    // ignore missing entries
                }

                productOrderFragment.moneySpinner.setAdapter(adapter);
                // The listener is attached before the initial selection, so that it also hears it
                // and sets up the day spinner's own listener.
                productOrderFragment.moneySpinner.setOnItemSelectedListener(new MoneyOptionSelectedListener(productOrderFragment, amounts));
                // Selecting after the listener is attached lets MoneyOptionSelectedListener
                // respond to the initial index as well.
                productOrderFragment.moneySpinner.setSelection(productOrderFragment.selectTwo, true);
                // The day spinner lists the day options of the amount at selectTwo.
                DaysSpinnerAdapter dayAdapter = new DaysSpinnerAdapter(productOrderFragment.requireActivity(), ((ProductInfo.AmountOption) amounts.get(productOrderFragment.selectTwo)).getDays());
                productOrderFragment.daySpinner.setAdapter(dayAdapter);
                break;
            case 4:
                Long missTime = (Long) value;
                OrderDefaultResultFragment orderDefaultResultFragment = (OrderDefaultResultFragment) this.target;
                // The Long is shown exactly as given, without any formatting.
                orderDefaultResultFragment.topTextView.setText(String.valueOf(missTime));
                break;
            case 6:
                OrderListRes res = (OrderListRes) value;
                OrderTwoFragment orderTwoFragment = (OrderTwoFragment) this.target;
                SwipeRefreshLayout refreshLayout = orderTwoFragment.refreshLayout;
                // Stops the pull-to-refresh spinner if this result came from a refresh.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                orderTwoFragment.loadingBar.setVisibility(View.GONE);
                List recordList = res.getOrderRecords();
                // The adapter is created once. Later results go through addData on the existing adapter.
                if (orderTwoFragment.orderAdapter == null) {
                    orderTwoFragment.orderAdapter = new OrderTwoAdapter(recordList);
                    orderTwoFragment.orderRecyclerView.setAdapter(orderTwoFragment.orderAdapter);
                } else {
                    orderTwoFragment.orderAdapter.addData(recordList);
                }

                // The load-more footer is set up again on every page, with automatic loading and
                // loading on a part-filled page both turned off.
                orderTwoFragment.orderAdapter.removeEmptyView();
                orderTwoFragment.orderAdapter.getLoadMoreModule().loadMoreView = new LoadMoreFooter();
                orderTwoFragment.orderAdapter.getLoadMoreModule().reset();
                orderTwoFragment.orderAdapter.getLoadMoreModule().isAutoLoadMore = false;
                orderTwoFragment.orderAdapter.getLoadMoreModule().isEnableLoadMoreIfNotFullPage = false;
                // When the current page equals the total, for example page 3 of 3, loading is
                // marked ended; Objects.equals also treats two nulls as the last page.
                if (Objects.equals(res.getCurrentPage(), res.getTotalPages())) {
                    orderTwoFragment.orderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    orderTwoFragment.orderAdapter.getLoadMoreModule().loadMoreComplete();
                }

                // Both listeners are replaced on each response, so the load-more callback always
                // holds the newest response.
                orderTwoFragment.orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new ActionCallback(orderTwoFragment, res));
                orderTwoFragment.refreshLayout.setOnRefreshListener(new OrderSubmitConsumer(orderTwoFragment, 8));
                break;
            case 7:
                RepaymentPlanRes plan = (RepaymentPlanRes) value;
                OrderWaitPayFragment waitPayFragment = (OrderWaitPayFragment) this.target;
                // Every amount in this branch passes through ErrorUtils.formatCount before it is
                // shown.
                waitPayFragment.fullMoneyText.setText(ErrorUtils.formatCount(plan.getFeeAmount()));
                TextView payTime = waitPayFragment.timeText;
                // The due date is a millisecond timestamp. It goes through toString and is parsed back
                // to a long, then formatted in the default locale and time zone.
                String dueDate = plan.getDueDate().toString();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                // For example, a due date string of "0" parses to the epoch and is formatted in
                // the device time zone.
                String payDate = simpleDateFormat.format(new Date(Long.parseLong(dueDate)));
                payTime.setText(payDate);
                waitPayFragment.totalMoneyText.setText(ErrorUtils.formatCount(plan.getTotalAmount()));
                waitPayFragment.loanText.setText(ErrorUtils.formatCount(plan.getLoanMoney()));
                waitPayFragment.giveText.setText(ErrorUtils.formatCount(plan.getReliefAmount()));
                waitPayFragment.lastText.setText(ErrorUtils.formatCount(plan.getRemainingAmount()));

                Integer extendStatus = plan.getExtendStatus();
                // A status of 0 hides zhanText and any other value shows it; its click listener is
                // attached either way.
                if (extendStatus == 0) {
                    waitPayFragment.zhanText.setVisibility(View.GONE);
                } else {
                    waitPayFragment.zhanText.setVisibility(View.VISIBLE);
                }

                waitPayFragment.zhanText.setOnClickListener(new app.order.OrderClickListener(waitPayFragment, plan, 0));
                waitPayFragment.repayText.setOnClickListener(new recycler.ClickDispatcher(waitPayFragment, plan, 3));
                break;
            default:
                // A null detail leaves every view of RepaymentPlanFragment as it was.
                RepayDetail detail = (RepayDetail) value;
                RepaymentPlanFragment planFragment = (RepaymentPlanFragment) this.target;
                Objects.requireNonNull(planFragment);
                if (detail != null) {
                    planFragment.fullMoneyTv.setText(ErrorUtils.formatCount(detail.getFullAmount()));
                    String payTimeText = detail.getPayTime().toString();
                    // Dates here go through ErrorUtils.formatDate rather than the SimpleDateFormat
                    // used in case 7.
                    planFragment.payTimeTv.setText(ErrorUtils.formatDate(payTimeText));
                    planFragment.payInfoTv.setText(ErrorUtils.formatCount(detail.getFullAmount()));
                    planFragment.threeTv.setText(ErrorUtils.formatCount(detail.getThirdAmount()));
                    planFragment.fourTv.setText(ErrorUtils.formatCount(detail.getFourthAmount()));
                    String daysText = detail.getDays().toString();
                    planFragment.hariTv.setText(daysText);
                    planFragment.remindTv.setText(ErrorUtils.formatCount(detail.getRemindAmount()));
                    // Without an extension, oneTv keeps its text and hariLayout gets no new
                    // listener.
                    if (detail.getExtension() != null) {
                        planFragment.oneTv.setText(detail.getExtension().getDays() + " hari");
                        planFragment.hariLayout.setOnClickListener(new app.order.OrderClickListener(planFragment, detail, 1));
                    }

                    String secondTimeText = detail.getSecondPayTime().toString();
                    planFragment.time2Tv.setText(ErrorUtils.formatDate(secondTimeText));
                    planFragment.totalTv.setText(ErrorUtils.formatCount(detail.getTotalAmount()));
                    // These three listeners are attached each time a non-null detail arrives, each
                    // built with the fragment and its own selector.
                    planFragment.openZhan2Layout.setOnClickListener(new OrderClickListener(planFragment, 20));
                    planFragment.selectCheckBox.setOnClickListener(new ActionClickListener(planFragment, 17));
                    planFragment.makeSureBtn.setOnClickListener(new ClickDispatcher(planFragment, 12));
                }
        }

    }
}
