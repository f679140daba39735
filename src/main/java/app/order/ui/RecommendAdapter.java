/*
 * Binds each recommended item to a row showing its name and an icon that Glide loads from the
 * image base URL joined with the item's icon path. Load-more support comes from the
 * BaseLoadMoreModule that addLoadMoreModule builds around this adapter.
 */
package app.order.ui;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kilkre.pinjol.R;

import java.util.List;

import app.bean.RecommendRes;
import config.DebugLog;

/**
 * 订单推荐列表
 */
public final class RecommendAdapter extends BaseQuickAdapter<RecommendRes.RecommendItem, BaseViewHolder> implements LoadMoreModule {

    public RecommendAdapter(List<RecommendRes.RecommendItem> data) {
        super(R.layout.item_order_recommend_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RecommendRes.RecommendItem item) {
        ImageView recordIconIv = helper.getView(R.id.item_order_recommend_iv);
        // The icon path is appended directly to the image base URL, so it must already be a
        // relative path under that base.
        String picUrl = DebugLog.imageBaseUrl + item.getIcon();
        Glide.with(getContext()).load(picUrl).into(recordIconIv);
        helper.setText(R.id.item_order_recommend_tv, item.getName());
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        // Each call builds a new module around the given adapter and keeps no reference to it
        // here.
        return new BaseLoadMoreModule(adapter);
    }
}
