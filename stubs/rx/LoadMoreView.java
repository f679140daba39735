// Stand-in for the list-adapter library's load-more footer view.
package rx;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import module.LoadMoreHelper;

/**
 * Stand-in for the list-adapter library's load-more footer base: makes the footer row and names
 * its four state views; convert shows the one for the current state.
 */
public abstract class LoadMoreView {

    public abstract View onCreateView(ViewGroup parent);

    public abstract View getLoadCompleteView(BaseViewHolder holder);

    public abstract View getLoadEndView(BaseViewHolder holder);

    public abstract View getLoadFailView(BaseViewHolder holder);

    public abstract View getLoadingView(BaseViewHolder holder);

    /** Shows the state view of status (a LoadMoreHelper.STATUS_ value) and hides the others. */
    public void convert(BaseViewHolder holder, int status) {
        show(getLoadingView(holder), status == LoadMoreHelper.STATUS_LOADING);
        show(getLoadCompleteView(holder), status == LoadMoreHelper.STATUS_COMPLETE);
        show(getLoadFailView(holder), status == LoadMoreHelper.STATUS_FAIL);
        show(getLoadEndView(holder), status == LoadMoreHelper.STATUS_END);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
