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
import report.ErrorUtils;

/**
 * 首页 Fragment
 */
public class HomeFragment extends BaseFragment {

  public static final int initialPage = 0;

  public SwipeRefreshLayout refreshLayout;
  public RecyclerView homeRecyclerView;
  public LinearLayout initMessageLayout;
  public LinearLayout hasDataLayout;
  public TextView headMessageText;
  public TextView headButtonText;
  public RelativeLayout reportLayout;
  public ProgressBar loadingBar;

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
    View viewGroup = inflater.inflate(R.layout.fragment_home, container, false);
    homeRecyclerView = viewGroup.findViewById(R.id.home_page_recycler_view);
    refreshLayout = viewGroup.findViewById(R.id.home_page_refresh_layout);
    initMessageLayout = viewGroup.findViewById(R.id.for_init_message_ll);
    hasDataLayout = viewGroup.findViewById(R.id.home_head_has_data_ll);
    headMessageText = viewGroup.findViewById(R.id.head_has_message_tv);
    headButtonText = viewGroup.findViewById(R.id.head_has_btn_tv);
    reportLayout = viewGroup.findViewById(R.id.home_to_report_ll);

    LinearLayout newReportLayout = viewGroup.findViewById(R.id.home_new_report_view);
    newReportLayout.setOnClickListener(new HomeClickListener(this, 0));

    loadingBar = viewGroup.findViewById(R.id.home_loading_progressbar);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    homeRecyclerView.setLayoutManager(linearLayoutManager);
    DividerItemDecoration homeDecoration = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
    Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.custom_divider);
    // Throws at once if the divider drawable cannot be resolved, so the decoration is never
    // installed without a drawable.
    Objects.requireNonNull(drawable);
    homeDecoration.setDrawable(drawable);
    homeRecyclerView.addItemDecoration(homeDecoration);
    return viewGroup;
  }

  @Override
  public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Three requests start here independently: first load, page show and recommendations. Their
    // results may arrive in any order, so no handler can rely on another having run.
    a7.e_2 observable = NetworkClients.getApiService().queryFirstLoad().b(androidx.fragment.app.n0_2.a)
        .d(p7.a_2.b_3);
    a7.i_2 mainThread = z6.b.a();
    int bufferSize = a7.b.i;
    // 切换到主线程接收结果
    a7.e_2 flowable = androidx.fragment.app.n0_2.b(bufferSize, "bufferSize", observable, mainThread, bufferSize, "source is null");

    g7.b observer = new g7.b<>(new OrderDataHandler(this, 1), ListeningErrorLogger.HANDLER_11);
    flowable.a(observer);
    disposables.a(observer);

    a7.e_2 observable2 = NetworkClients.getApiService().queryPageShow().b(androidx.fragment.app.n0_2.a)
        .d(p7.a_2.b_3);
    a7.i_2 mainThread2 = z6.b.a();
    int bufferSize2 = a7.b.i;
    a7.e_2 flowable2 = androidx.fragment.app.n0_2.b(bufferSize2, "bufferSize", observable2, mainThread2, bufferSize2, "source is null");

    // Receives the page-show result and starts a further query for the pause state.
    g7.b observer2 = new g7.b<>(new HomeLoadCallback(this), ResultCallback.handler10);
    flowable2.a(observer2);
    disposables.a(observer2);

    // The first recommendation load excludes nothing, because it gets a fresh empty set rather
    // than the field.
    loadHomeData(new HashSet<>());

    // Sent once all three requests have started, not after they finish.
    ErrorUtils.submitReport(3,  0,  null);
  }


  /**
   * The parameter shadows the field. Callers pass either a new empty set or the field itself.
   */
  public final void loadHomeData(Set<Long> pendingIds) {
    ApiService apiService = NetworkClients.getApiService();
    HomepageRecommendReq req = new HomepageRecommendReq();
    // The given set is attached to the request as it is, so an empty set excludes no ids.
    req.setExcludeIds(pendingIds);

    a7.e_2 observable = apiService
      .queryHomepageRecommend(req)
      .b(androidx.fragment.app.n0_2.a)
      .d(p7.a_2.b_3);
    a7.i_2 mainThread = z6.b.a();
    int bufferSize = a7.b.i;
    // 切换到主线程接收结果
    a7.e_2 single = androidx.fragment.app.n0_2.b(bufferSize, "bufferSize", observable, mainThread, bufferSize, "source is null");
    g7.b observer = new g7.b<>(
        new OrderDataHandler(this, 0),
        ListeningErrorLogger.HANDLER_10);
    single.a(observer);
    disposables.a(observer);
  }

}
