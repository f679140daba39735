// Stand-in for the list-adapter library's LoadMoreModule.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Stand-in for the list-adapter library's load-more mark: an adapter that implements it gets a
 * load-more module from addLoadMoreModule.
 */
public interface LoadMoreModule {
    /**
     * No default body, unlike the library's.
     */
    BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter);
}
