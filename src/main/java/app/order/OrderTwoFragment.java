/*
 * Shows a paged list of orders whose status is "2". onCreateView binds the refresh layout, list
 * and progress bar, and sets up a vertical RecyclerView with a custom order divider. onViewCreated
 * loads page initialPage and sends a report tagged with type 2. loadOrders is public so other code
 * can request further pages with the same status and size. Each call adds a subscription whose
 * result goes to ViewUpdater mode 6.
 */
package app.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kilkre.pinjol.R;

import java.util.Objects;

import app.base.BaseFragment;
import app.net.NetworkClients;
import request.OrderListRequest;
import app.order.ui.OrderTwoAdapter;
import app.rx.ResponseDataTransformer;
import report.ErrorUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class OrderTwoFragment extends BaseFragment {

  /**
   * The first page requested when the view is created.
   */
  public static final int initialPage = 0;

  public RecyclerView orderRecyclerView;

  public SwipeRefreshLayout refreshLayout;

  /**
   * Not assigned in this class.
   */
  public OrderTwoAdapter orderAdapter;

  public ProgressBar loadingBar;

  @Nullable
  @Override
  public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    ViewGroup viewGroup = (ViewGroup) layoutInflater
        .inflate(R.layout.fragment_order_two, container, /*attachToRoot=*/false);

    refreshLayout = viewGroup.findViewById(R.id.order_two_sl);
    orderRecyclerView = viewGroup.findViewById(R.id.order_two_rv);
    loadingBar = viewGroup.findViewById(R.id.order_loading_progressbar);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    orderRecyclerView.setLayoutManager(linearLayoutManager);
    DividerItemDecoration orderDecoration = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
    Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.order_custom_divider);
    // Throws NullPointerException if the divider drawable cannot be loaded, failing view creation
    // instead of passing null to setDrawable.
    Objects.requireNonNull(drawable);
    orderDecoration.setDrawable(drawable);
    orderRecyclerView.addItemDecoration(orderDecoration);
    return viewGroup;
  }


  @Override
  public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    loadOrders(initialPage);
    // Gson serializes the single-entry map as {"type":2}, which is sent as the report payload.
    ErrorUtils.submitReport(23, 0, com.blankj.utilcode.util.GsonUtils.toJson(com.google.common.collect.ImmutableMap.of("type", 2)));
  }

  /**
   * Every call sends status "2" with a fixed page size of 10. Calling loadOrders(initialPage + 1)
   * asks for the page after the first.
   */
  public final void loadOrders(int page) {
    OrderListRequest listReq = new OrderListRequest();
    listReq.setStatus("2");
    listReq.setPage(page);
    listReq.setPageSize(10);

    Observable observable = NetworkClients.getApiService()
        .queryOrderList(listReq)
        .compose(ResponseDataTransformer.INSTANCE)
        .subscribeOn(Schedulers.io());
    Scheduler mainThread = AndroidSchedulers.mainThread();
    // 切换到主线程接收结果
    Observable observed = observable.observeOn(mainThread);

    // Success goes to ViewUpdater mode 6 and errors go to ListeningErrorLogger.HANDLER_15. The
    // request runs on the IO scheduler, and results arrive on the main thread.
    LambdaObserver observer = new LambdaObserver<>(new ViewUpdater(this, 6), ListeningErrorLogger.HANDLER_15,
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
    observed.subscribe(observer);
    disposables.add(observer);
  }

}
