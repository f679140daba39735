package app.order;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.id.cashaku.bean.response.OrderListRes;

public final class LoadMoreListener implements OnLoadMoreListener {

    public final OrderListFragment fragment;
    public final OrderListRes res;

    @Override
    public final void onLoadMore() {
        if (this.res.getNextPage().intValue() > this.res.getCurrentPage().intValue()) {
            OrderListFragment fragment = this.fragment;

            int pagesAvailable = this.res.getNextPage();
            int initialPage = OrderListFragment.INITIAL_PAGE;
            fragment.loadPage(pagesAvailable);

        }
    }

    public LoadMoreListener(OrderListFragment fragment, OrderListRes res) {
        this.fragment = fragment;
        this.res = res;
    }
}
