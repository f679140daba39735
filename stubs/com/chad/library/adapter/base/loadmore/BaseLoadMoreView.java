// Stand-in for the list-adapter library's BaseLoadMoreView.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Stand-in for the list-adapter library's load-more footer base: makes the footer row and names
 * its four state views; convert shows the one for the current state.
 */
public abstract class BaseLoadMoreView {

    public abstract View getRootView(ViewGroup parent);

    public abstract View getLoadComplete(BaseViewHolder holder);

    public abstract View getLoadEndView(BaseViewHolder holder);

    public abstract View getLoadFailView(BaseViewHolder holder);

    public abstract View getLoadingView(BaseViewHolder holder);

    /** Shows the state view of status (a BaseLoadMoreModule.STATUS_ value) and hides the others. */
    public void convert(BaseViewHolder holder, int status) {
        show(getLoadingView(holder), status == BaseLoadMoreModule.STATUS_LOADING);
        show(getLoadComplete(holder), status == BaseLoadMoreModule.STATUS_COMPLETE);
        show(getLoadFailView(holder), status == BaseLoadMoreModule.STATUS_FAIL);
        show(getLoadEndView(holder), status == BaseLoadMoreModule.STATUS_END);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
