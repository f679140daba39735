/*
 * Load-more callback for the order list. It asks OrderListFragment for the next page, using the
 * paging numbers of the response it was built with.
 */
package app.order;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.id.cashaku.bean.response.OrderListRes;

public final class LoadMoreListener implements OnLoadMoreListener {

    public final OrderListFragment fragment;
    public final OrderListRes res;

    @Override
    public final void onLoadMore() {
        // It loads only when nextPage is beyond currentPage. For example, current 2 and next 3
        // loads page 3, while current 3 and next 3 does nothing.
        if (this.res.getNextPage().intValue() > this.res.getCurrentPage().intValue()) {
            int nextPage = this.res.getNextPage();
            fragment.loadPage(nextPage);

        }
    }

    public LoadMoreListener(OrderListFragment fragment, OrderListRes res) {
        this.fragment = fragment;
        this.res = res;
    }
}
