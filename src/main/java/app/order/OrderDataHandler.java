/*
 * Acts on results delivered to HomeFragment and picks its action by kind. Kind 0 takes a product
 * list response and rebuilds the home list: it stops both progress indicators, fills or replaces
 * the ProductAdapter, reports each product's rank, adds the header view once and sets up load-more
 * and pull-to-refresh. Kind 1 passes consent flags to Analytics.runPermissionHandlers. Any other
 * kind builds the report page address from a ReportInfo and opens it. As an ApplyConditionDialog
 * listener it ignores kind and, on confirm, switches MainTabActivity to its second tab.
 */
package app.order;

import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.id.cashaku.bean.response.ProductListRes;
import com.id.cashaku.ui.MainTabActivity;
import com.kilkre.pinjol.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.device.Analytics;
import app.order.ui.ProductAdapter;
import app.ui.widget.LoadMoreFooter;
import app.util.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import config.DebugLog;
import io.reactivex.functions.Consumer;
import dialogs.ApplyConditionDialog;
import home.HomeProductItem;
import com.elvishew.xlog.XLog;
import model.ConsentFlags;
import model.ReportInfo;
import report.ErrorUtils;

public final class OrderDataHandler implements Consumer, ApplyConditionDialog.Listener {
    public final int kind;
    public final HomeFragment owner;

    public OrderDataHandler(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.owner = homeFragment;
    }

    /**
     * Reached through the repayment dialog that PayStatusHandler builds with kind 3. The host
     * activity must be a MainTabActivity, or the cast throws ClassCastException.
     */
    @Override
    public final void onConfirm() {
        ((MainTabActivity) this.owner.requireActivity()).selectSecondTab();
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = this.owner;
                ProductListRes productListRes = (ProductListRes) obj;
                // The refresh spinner and the loading bar are both stopped here, whether the
                // response came from pull-to-refresh or from the first load.
                if (homeFragment.refreshLayout.isRefreshing()) {
                    homeFragment.refreshLayout.setRefreshing(false);
                }
                homeFragment.loadingBar.setVisibility(View.GONE);
                List<ProductListRes.ProductList> productList = productListRes.getProductList();

                ArrayList<HomeProductItem> newData = new ArrayList<>();
                for (ProductListRes.ProductList item : productList) {
                    HomeProductItem homeItem = new HomeProductItem();
                    homeItem.product = item;
                    // Each product id is added to the fragment's pendingIds. getId() is unboxed,
                    // so a product without an id throws NullPointerException.
                    homeFragment.pendingIds.add(item.getId().longValue());
                    newData.add(homeItem);
                }
                // The first response creates the adapter and attaches it to the RecyclerView.
                // Later responses, such as a refresh, replace the adapter's list through setList
                // rather than appending to it.
                if (homeFragment.homeAdapter == null) {
                    homeFragment.homeAdapter = new ProductAdapter(newData);
                    homeFragment.homeRecyclerView.setAdapter(homeFragment.homeAdapter);
                } else {
                    homeFragment.homeAdapter.setList(newData);
                }
                List<HomeProductItem> homeList = homeFragment.homeAdapter.data;
                ArrayList logItems = new ArrayList<>();
                // The rank is the item's index in the adapter's data. For example, products A and
                // B give [{productId: A, rank: 0}, {productId: B, rank: 1}], which is sent as JSON
                // with report codes 3 and 13.
                for (int index = 0; index < homeList.size(); index++) {
                    logItems.add(com.google.common.collect.ImmutableMap.of("productId", homeList.get(index).product.getId(), "rank", Integer.valueOf(index)));
                }
                ErrorUtils.submitReport(3, 13, com.blankj.utilcode.util.GsonUtils.toJson(logItems));
                // The empty view is inflated and set again on every response, with the
                // empty_no_data string parsed as HTML.
                View emptyView = LayoutInflater.from(homeFragment.requireActivity()).inflate(R.layout.adapter_empty_or_error_view, null, false);
                ((TextView) emptyView.findViewById(R.id.no_data_tv)).setText(Html.fromHtml(homeFragment.getResources().getString(R.string.empty_no_data)));
                homeFragment.homeAdapter.setEmptyView(emptyView);
                // The header is added only while the adapter has no header layout, so repeated
                // responses do not stack copies of item_home_header_view.
                if (!homeFragment.homeAdapter.hasHeaderLayout()) {
                    View headerView = LayoutInflater.from(homeFragment.requireActivity()).inflate(R.layout.item_home_header_view, homeFragment.homeRecyclerView, false);
                    ProductAdapter adapter = homeFragment.homeAdapter;
                    Objects.requireNonNull(adapter);
                    Intrinsics.checkNotNullExpressionValue(headerView, "view");
                    // The header container is created lazily as a vertical LinearLayout
                    // whose size is MATCH_PARENT by WRAP_CONTENT.
                    if (adapter.mHeaderLayout == null) {
                        adapter.mHeaderLayout = new LinearLayout(headerView.getContext());
                        LinearLayout newLayout = adapter.mHeaderLayout;
                        if (newLayout != null) {
                            newLayout.setOrientation(LinearLayout.VERTICAL);
                            LinearLayout sizedLayout = adapter.mHeaderLayout;
                            if (sizedLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mHeaderLayout");
                                throw null;
                            }
                            sizedLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mHeaderLayout");
                            throw null;
                        }
                    }
                    // Each null check on mHeaderLayout throws an
                    // UninitializedPropertyAccessException that names the field, so the steps
                    // below run only with a built container.
                    ViewGroup countedLayout = adapter.mHeaderLayout;
                    if (countedLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHeaderLayout");
                        throw null;
                    }
                    // The header goes after any existing children. For the first header,
                    // childCount is 0, so it lands at index 0.
                    int childCount = countedLayout.getChildCount();
                    ViewGroup targetLayout = adapter.mHeaderLayout;
                    if (targetLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHeaderLayout");
                        throw null;
                    }
                    targetLayout.addView(headerView, childCount);
                    ViewGroup filledLayout = adapter.mHeaderLayout;
                    if (filledLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHeaderLayout");
                        throw null;
                    }
                    int headerPosition = 0;
                    // Only the first header changes the adapter's rows. With exactly one child the
                    // container is new, and row 0 is reported as inserted. If the adapter has an
                    // empty view, headerPosition becomes -1 and no notification is sent.
                    if (filledLayout.getChildCount() == 1) {
                        if (adapter.hasEmptyView()) {
                            headerPosition = -1;
                        }
                        if (headerPosition != -1) {
                            adapter.notifyItemInserted(headerPosition);
                        }
                    }
                }
                // Product buttons follow firstLoad. PayStatusHandler clears that flag when
                // applying is not allowed, so a later reload keeps the buttons inactive.
                homeFragment.homeAdapter.buttonsActive = homeFragment.firstLoad;
                homeFragment.homeAdapter.getLoadMoreModule().loadMoreView = new LoadMoreFooter();
                // The load-more module is set up again on every response: a new LoadMoreFooter, a
                // reset, automatic loading, and no loading while the list does not fill the page.
                homeFragment.homeAdapter.getLoadMoreModule().reset();
                homeFragment.homeAdapter.getLoadMoreModule().isAutoLoadMore = true;
                homeFragment.homeAdapter.getLoadMoreModule().isEnableLoadMoreIfNotFullPage = false;
                // When getAvailable() is true, the module is told that this load finished and it
                // stays open for more. Otherwise loadMoreEnd marks the list as complete.
                if (productListRes.getAvailable()) {
                    homeFragment.homeAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    homeFragment.homeAdapter.getLoadMoreModule().loadMoreEnd();
                }
                // Both listeners are replaced with new objects on each response: HomeLoadCallback
                // handles load-more, and OrderSubmitConsumer kind 4 handles pull-to-refresh.
                homeFragment.homeAdapter.getLoadMoreModule().setOnLoadMoreListener(new HomeLoadCallback(homeFragment));
                homeFragment.refreshLayout.setOnRefreshListener(new OrderSubmitConsumer(homeFragment, 4));
                return;
            case 1:
                Analytics.runPermissionHandlers((ConsentFlags) obj, this.owner.requireActivity());
                return;
            default:
                ReportInfo reportInfo = (ReportInfo) obj;
                Objects.requireNonNull(owner);
                // Each value is added as a query parameter on DebugLog.reportBaseUrl. Uri.Builder
                // encodes the values, so spaces or symbols in a name do not break the address.
                Uri.Builder builder = Uri.parse(DebugLog.reportBaseUrl).buildUpon();
                builder.appendQueryParameter("partnerId", "YOUR_PARTNER_ID");
                builder.appendQueryParameter("imei", reportInfo.getImei());
                builder.appendQueryParameter("idNo", reportInfo.getIdNo());
                builder.appendQueryParameter("name", reportInfo.getName());
                builder.appendQueryParameter("phone", reportInfo.getPhone());
                builder.appendQueryParameter("orderNo", String.valueOf(reportInfo.getOrderNo()));
                builder.appendQueryParameter("gaid", reportInfo.getGaid());
                Uri reportUri = builder.build();
                // The query carries the partner id and personal data, so only the bare address is logged.
                XLog.d("report url=" + reportUri.buildUpon().clearQuery().build().toString());
                // The full address, including its query, is kept in DebugLog.reportUrl before the
                // report page is opened.
                DebugLog.reportUrl = reportUri.toString();
                AppHelper.openSelfReportPage(owner.requireActivity());
                return;
        }
    }
}
