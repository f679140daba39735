/*
 * Hosts the home page list and starts its data loads. onCreateView binds the header views and a
 * new-report button, which gets HomeClickListener mode 0, and sets up a vertical RecyclerView with
 * a custom divider. onViewCreated subscribes to three independent requests at once: first-load
 * status, page-show status and the first page of recommendations. All three run on the IO
 * scheduler and reach their handlers on the main thread in whatever order they finish.
 * loadHomeData is also called by HomeLoadCallback.onLoadMore with pendingIds, so later pages
 * exclude ids already collected.
 */
package app.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kilkre.pinjol.R;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import app.base.BaseFragment;
import app.device.ResultCallback;
import app.net.ApiService;
import app.net.NetworkClients;
import app.net.request.HomepageRecommendReq;
import app.order.ui.ProductAdapter;
import app.rx.ResponseDataTransformer;
import report.ErrorUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页 Fragment
 */
public class HomeFragment extends BaseFragment {

  public SwipeRefreshLayout refreshLayout;
  public RecyclerView homeRecyclerView;
  public LinearLayout initMessageLayout;
  public LinearLayout hasDataLayout;
  public TextView headMessageText;
  public TextView headButtonText;
  public RelativeLayout reportLayout;
  public ProgressBar loadingBar;

  /**
   * Not assigned in this class.
   */
  public ProductAdapter homeAdapter;

  /**
   * Insertion-ordered ids. HomeLoadCallback.onLoadMore passes this set to loadHomeData as the ids
   * to exclude.
   */
  public final LinkedHashSet<Long> pendingIds = new LinkedHashSet<>();

  public boolean firstLoad = true;

  @Nullable
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_home, container, false);
    homeRecyclerView = rootView.findViewById(R.id.home_page_recycler_view);
    refreshLayout = rootView.findViewById(R.id.home_page_refresh_layout);
    initMessageLayout = rootView.findViewById(R.id.for_init_message_ll);
    hasDataLayout = rootView.findViewById(R.id.home_head_has_data_ll);
    headMessageText = rootView.findViewById(R.id.head_has_message_tv);
    headButtonText = rootView.findViewById(R.id.head_has_btn_tv);
    reportLayout = rootView.findViewById(R.id.home_to_report_ll);

    LinearLayout newReportLayout = rootView.findViewById(R.id.home_new_report_view);
    newReportLayout.setOnClickListener(new HomeClickListener(this, 0));

    loadingBar = rootView.findViewById(R.id.home_loading_progressbar);

    // Items are stacked vertically, and a divider drawn from R.drawable.custom_divider separates
    // each pair of rows.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    homeRecyclerView.setLayoutManager(linearLayoutManager);
    DividerItemDecoration homeDecoration = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
    Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.custom_divider);
    // Throws NullPointerException if the drawable cannot be loaded, failing view creation instead
    // of passing null to setDrawable.
    Objects.requireNonNull(drawable);
    homeDecoration.setDrawable(drawable);
    homeRecyclerView.addItemDecoration(homeDecoration);
    return rootView;
  }

  @Override
  public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // First request: the first-load result goes to OrderDataHandler mode 1, and errors go to
    // ListeningErrorLogger.HANDLER_11.
    Observable observable = NetworkClients.getApiService().queryFirstLoad().compose(ResponseDataTransformer.INSTANCE)
        .subscribeOn(Schedulers.io());
    Scheduler mainThread = AndroidSchedulers.mainThread();
    // 切换到主线程接收结果
    Observable observed = observable.observeOn(mainThread);

    LambdaObserver observer = new LambdaObserver<>(new OrderDataHandler(this, 1), ListeningErrorLogger.HANDLER_11,
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
    observed.subscribe(observer);
    disposables.add(observer);

    Observable observable2 = NetworkClients.getApiService().queryPageShow().compose(ResponseDataTransformer.INSTANCE)
        .subscribeOn(Schedulers.io());
    Scheduler mainThread2 = AndroidSchedulers.mainThread();
    Observable observed2 = observable2.observeOn(mainThread2);

    // The page-show result goes to HomeLoadCallback.accept, which starts a further
    // queryPageShowPause request carrying that result.
    LambdaObserver observer2 = new LambdaObserver<>(new HomeLoadCallback(this), ResultCallback.handler10,
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
    observed2.subscribe(observer2);
    disposables.add(observer2);

    // The first page passes a fresh empty set, so no ids are excluded; later pages pass pendingIds
    // through onLoadMore.
    loadHomeData(new HashSet<>());

    // Reported once per view creation, right after the three subscriptions start.
    ErrorUtils.submitReport(3,  0,  null);
  }


  /**
   * Each call builds a new request and a new observer, so overlapping calls run in parallel.
   * Results reach OrderDataHandler mode 0 and errors reach ListeningErrorLogger.HANDLER_10.
   */
  public final void loadHomeData(Set<Long> pendingIds) {
    ApiService apiService = NetworkClients.getApiService();
    HomepageRecommendReq req = new HomepageRecommendReq();
    req.setExcludeIds(pendingIds);

    Observable observable = apiService
      .queryHomepageRecommend(req)
      .compose(ResponseDataTransformer.INSTANCE)
      .subscribeOn(Schedulers.io());
    Scheduler mainThread = AndroidSchedulers.mainThread();
    // 切换到主线程接收结果
    Observable observed = observable.observeOn(mainThread);
    LambdaObserver observer = new LambdaObserver<>(
        new OrderDataHandler(this, 0),
        ListeningErrorLogger.HANDLER_10, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    observed.subscribe(observer);
    disposables.add(observer);
  }

}
