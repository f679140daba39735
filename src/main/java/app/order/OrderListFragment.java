/*
 * Shows a paged list of orders with status "1" in a vertical RecyclerView with a custom divider.
 * Once the view exists it reports event 23 with {"type":1} and requests page 0. Each page, with
 * page size 10, is fetched on an IO thread and delivered on the main thread to OrderSubmitConsumer
 * kind 7. Failures go to ReportResultHandler.HANDLER_10, which passes them to
 * ErrorUtils.handleError.
 */
package app.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kilkre.pinjol.R;

import java.util.Objects;

import app.net.NetworkClients;
import app.order.ui.OrderItemAdapter;
import app.base.BaseFragment;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import report.ErrorUtils;
import request.OrderListRequest;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class OrderListFragment extends BaseFragment {
    /**
     * Page index of the first request, which onViewCreated makes.
     */
    public static final int INITIAL_PAGE = 0;
    public OrderItemAdapter adapter;
    public ProgressBar loadingBar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_order_one, container, false);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.order_one_rv);
        this.swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.order_swipe_layout);
        this.loadingBar = (ProgressBar) root.findViewById(R.id.order_loading_progressbar);
        // Rows are stacked vertically and separated by the order_custom_divider drawable.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.order_custom_divider);
        // ContextCompat.getDrawable can return null; requireNonNull turns that into an immediate
        // NullPointerException instead of a divider with no drawable.
        Objects.requireNonNull(drawable);
        divider.setDrawable(drawable);
        this.recyclerView.addItemDecoration(divider);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ErrorUtils.submitReport(23, 0, com.blankj.utilcode.util.GsonUtils.toJson(com.google.common.collect.ImmutableMap.of("type", 1)));
        loadPage(INITIAL_PAGE);
    }

    /**
     * Each call starts an independent request for one page. Overlapping calls are not merged or
     * cancelled here, so the caller must avoid requesting the same page twice. onViewCreated
     * starts with page 0.
     */
    public final void loadPage(int page) {
        OrderListRequest orderRequest = new OrderListRequest();
        // Every request asks for status "1" with 10 orders per page; only the page number changes
        // between calls.
        orderRequest.setStatus("1");
        orderRequest.setPage(page);
        orderRequest.setPageSize(10);
        Observable query = NetworkClients.getApiService().queryOrderList(orderRequest).compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider scheduler = this.schedulerProvider;
        // Throws NullPointerException when schedulerProvider is unset, although the stream uses
        // Schedulers.io() and the main thread directly.
        Objects.requireNonNull(scheduler);
        Observable observable = query.subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Observable observed = observable.observeOn(mainThread);
        OrderSubmitConsumer consumer = new OrderSubmitConsumer(this, 7);
        // The success and error handlers are fixed objects; the completion action and the
        // subscription consumer do nothing.
        LambdaObserver observer = new LambdaObserver<>(consumer, ReportResultHandler.HANDLER_10,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(observer);
        // Registering the observer lets the fragment dispose the request with its other
        // subscriptions.
        disposables.add(observer);
    }
}
