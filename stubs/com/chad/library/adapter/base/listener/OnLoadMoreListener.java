// Stand-in for the list-adapter library's OnLoadMoreListener.
package com.chad.library.adapter.base.listener;

/**
 * Stand-in for the list-adapter library's load-more listener: asked for the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
