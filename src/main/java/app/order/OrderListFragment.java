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
import app.rx.SchedulerProvider;
import report.ErrorUtils;
import request.OrderListRequest;

/**
 * Lists orders with status "1", ten per page. The first page is requested as soon as the view
 * exists.
 */
public class OrderListFragment extends BaseFragment {
    public static final int INITIAL_PAGE = 0;
    public OrderItemAdapter adapter;
    public ProgressBar loadingBar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_order_one, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.order_one_rv);
        this.swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.order_swipe_layout);
        this.loadingBar = (ProgressBar) inflate.findViewById(R.id.order_loading_progressbar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        // If the order_custom_divider drawable cannot be loaded, requireNonNull throws here. The
        // list is then never shown with a missing divider.
        Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.order_custom_divider);
        Objects.requireNonNull(drawable);
        divider.setDrawable(drawable);
        // The divider drawable is assigned before the decoration is added to the list.
        this.recyclerView.addItemDecoration(divider);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Report event 23 with type 1 is submitted on every view creation, before the first page
        // request.
        ErrorUtils.submitReport(23, 0, com.blankj.utilcode.util.c_2.a(com.google.common.collect.e_2.e("type", 1)));
        loadPage(0);
    }

    /**
     * Each call starts an independent request for page i. Overlapping calls are not merged or
     * cancelled here, so the caller must avoid requesting the same page twice. onViewCreated
     * starts with page 0.
     */
    public final void loadPage(int i) {
        OrderListRequest orderRequest = new OrderListRequest();
        orderRequest.setStatus("1");
        orderRequest.setPage(i);
        orderRequest.setPageSize(10);
        a7.e_2 observableQs = NetworkClients.getApiService().queryOrderList(orderRequest).b(androidx.fragment.app.n0_2.a);
        SchedulerProvider scheduler = this.schedulerProvider;
        Objects.requireNonNull(scheduler);
        Objects.requireNonNull(scheduler);
        // The request is made on the io scheduler and results are delivered on the main thread, so
        // the consumers may touch views.
        a7.e_2 observable = observableQs.d(p7.a_2.b_3);
        a7.i_2 observeScheduler = z6.b.a();
        int bufferSize;
        int defaultSize = bufferSize = a7.b.i;
        a7.e_2 observable2 = androidx.fragment.app.n0_2.b(bufferSize, "bufferSize", observable, observeScheduler, defaultSize, "source is null");
        // Pages go to OrderSubmitConsumer kind 7. Failures go to HANDLER_10, which passes the
        // Throwable to ErrorUtils.handleError.
        OrderSubmitConsumer consumer = new OrderSubmitConsumer(this, 7);
        g7.b subscriber = new g7.b<>(consumer, ReportResultHandler.HANDLER_10);
        observable2.a(subscriber);
        // Registering the subscriber lets the fragment dispose the request with its other
        // subscriptions.
        disposables.a(subscriber);
    }
}
