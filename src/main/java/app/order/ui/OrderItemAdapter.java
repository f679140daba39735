/*
 * Binds each order record to a row of the first order list: a Glide-loaded icon, the title, an
 * optional principal amount and a status label with a colour. A switch on the record's order-date
 * string picks the status string resource and a flag. Flagged rows get the main background colour
 * for their status text, and the rest get the default text colour. Load-more paging comes from the
 * BaseLoadMoreModule returned by addLoadMoreModule.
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
public final class OrderItemAdapter extends BaseQuickAdapter<OrderListRes.OrderRecordList, BaseViewHolder> implements LoadMoreModule {

    public OrderItemAdapter(List<OrderListRes.OrderRecordList> data) {
        super(R.layout.item_order_one_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderListRes.OrderRecordList item) {
        ImageView recordIconIv = helper.getView(R.id.order_item_icon_iv);
        // The product name is appended straight to the image base URL with no separator or
        // encoding.
        String picUrl = DebugLog.imageBaseUrl + item.getProductName();
        Glide.with(getContext()).load(picUrl).into(recordIconIv);
        helper.setText(R.id.order_item_title, item.getOrderTitle());

        boolean repaymentFlag = false;
        // The amount view is shown with "RP " and the formatted principal only when a repayment
        // detail exists; otherwise it is hidden.
        if (item.getRepaymentDetail() != null) {
            String price = "RP " + ErrorUtils.formatCount(item.getRepaymentDetail().getPrincipalAmount());
            helper.setText(R.id.order_item_money, price);
            helper.getView(R.id.order_item_money).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.order_item_money).setVisibility(View.GONE);
        }

        int statusTextRes = 0;
        // A null order date throws NullPointerException from the string switch; an unknown code
        // leaves statusTextRes at 0 and repaymentFlag false.
        switch (item.getOrderDate()) {
            case "90":
            case "100":
                repaymentFlag = false;
                statusTextRes = R.string.in_progress;
                break;
            case "110":
                repaymentFlag = true;
                statusTextRes = R.string.auth_rejected;
                break;
            case "150":
                repaymentFlag = false;
                statusTextRes = R.string.lending;
                break;
            case "169":
                repaymentFlag = true;
                statusTextRes = R.string.lendFail;
                break;
            case "180":
                // Overwrites the amount text set above and forces the view visible, even when the
                // repayment detail was null and the view had been hidden.
                helper.setText(R.id.order_item_money, "Lewat jatuh tempo");
                helper.getView(R.id.order_item_money).setVisibility(View.VISIBLE);
                // falls through: overdue orders also show the lent status
            case "170":
                repaymentFlag = true;
                statusTextRes = R.string.lendSuccess;
                break;
            case "200":
                repaymentFlag = false;
                statusTextRes = R.string.settle;
                break;
        }
        // Zero means no case matched, so the label keeps whatever a recycled row last showed,
        // while the colour below is still set.
        if (statusTextRes != 0) {
            helper.setText(R.id.order_item_status_msg, statusTextRes);
        }

        // highlighted status colour for the flagged states
        if (repaymentFlag) {
            helper.setTextColor(R.id.order_item_status_msg, getContext().getResources().getColor(R.color.main_bg_color));
        } else {
            helper.setTextColor(R.id.order_item_status_msg, getContext().getResources().getColor(R.color.main_default_text_color));
        }

    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        // Wraps this adapter in a BaseLoadMoreModule, which the library uses to page more rows
        // into the list.
        return new BaseLoadMoreModule(adapter);
    }
}
