/*
 * Binds order records to the second order list layout: a Glide-loaded icon, the title and a status
 * label from the same order-date codes. Code "110" then shows a failure sub-layout whose button
 * opens the self-report page through OrderClickListener type 0, with this adapter as the target.
 * Every other code shows the common sub-layout, filled with due date and principal amount when a
 * repayment detail exists. Unlike OrderItemAdapter, it sets no status colour and adds no "RP "
 * prefix.
 */
package app.order.ui;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.id.cashaku.bean.response.OrderListRes;
import com.kilkre.pinjol.R;

import java.util.List;

import config.DebugLog;
import report.ErrorUtils;

/**
 * 订单列表
 */
public final class OrderTwoAdapter extends BaseQuickAdapter<OrderListRes.OrderRecordList, BaseViewHolder> implements LoadMoreModule {

    public OrderTwoAdapter(List<OrderListRes.OrderRecordList> data) {
        super(R.layout.item_order_two_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderListRes.OrderRecordList item) {
        //pic set
        ImageView iconView = helper.getView(R.id.item_order_two_icon);
        // The icon URL is the image base URL with the product name appended directly.
        String picUrl = DebugLog.imageBaseUrl + item.getProductName();
        Glide.with(getContext()).load(picUrl).into(iconView);
        helper.setText(R.id.item_order_two_title, item.getOrderTitle());

        // A null order date throws NullPointerException in the switch below, and an unknown code
        // leaves this at 0.
        int statusTextRes = 0;
        //check status
        switch (item.getOrderDate()) {
            case "90":
            case "100":
                statusTextRes = R.string.in_progress;
                break;
            case "110":
                statusTextRes = R.string.auth_rejected;
                break;
            case "150":
                statusTextRes = R.string.lending;
                break;
            case "169":
                statusTextRes = R.string.lendFail;
                break;
            case "170":
            case "180":
                statusTextRes = R.string.lendSuccess;
                break;
            case "200":
                statusTextRes = R.string.settle;
                break;
        }
        // With no matching code the label is left unchanged, so a recycled row can keep an older
        // status.
        if (statusTextRes != 0) {
            helper.setText(R.id.item_order_two_msg, statusTextRes);
        }

        if ("110".equals(item.getOrderDate())) {
            helper.getView(R.id.item_order_two_common_ll).setVisibility(View.GONE);
            helper.getView(R.id.item_order_two_failed_ll).setVisibility(View.VISIBLE);
            // Each bind sets a new listener, which replaces the one a recycled row's button held
            // before.
            helper.getView(R.id.item_order_two_failed_btn).setOnClickListener(new OrderClickListener(this, 0));
        } else {
            helper.getView(R.id.item_order_two_common_ll).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_order_two_failed_ll).setVisibility(View.GONE);
            // Without a repayment detail, the time and money views keep whatever a recycled row
            // showed before.
            if (item.getRepaymentDetail() != null) {
                // The due timestamp is turned into text with toString before ErrorUtils.formatDate
                // reads it, so a null timestamp throws NullPointerException.
                String date = ErrorUtils.formatDate(item.getRepaymentDetail().getDueTimestamp().toString());
                helper.setText(R.id.item_order_two_time, date);
                String price = ErrorUtils.formatCount(item.getRepaymentDetail().getPrincipalAmount());
                helper.setText(R.id.item_order_two_money, price);
            }
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        // Wraps this adapter in a BaseLoadMoreModule so the list can load further pages.
        return new BaseLoadMoreModule(adapter);
    }
}
