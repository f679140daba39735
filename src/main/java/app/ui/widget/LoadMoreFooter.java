package app.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kilkre.pinjol.R;

/**
 * Supplies the load-more footer. Each state getter looks up an id in the layout that getRootView
 * inflates, so all four ids must be present in that layout.
 */
public final class LoadMoreFooter extends BaseLoadMoreView {
    @Override
    public final View getRootView(ViewGroup parent) {
        // Passes false for attachToRoot so the parent is used only for layout params, and the list
        // attaches the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_load_more_end_view, parent, false);
    }

    @Override
    public final View getLoadComplete(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_complete);
    }

    @Override
    public final View getLoadEndView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_end);
    }

    @Override
    public final View getLoadFailView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_fail);
    }

    @Override
    public final View getLoadingView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading);
    }
}
