/*
 * Copies an order's pay code to the system clipboard when the view is tapped, then shows a short
 * toast and switches the given icon and label to their copied look. The fragment, order item, icon
 * and label are fixed when the listener is built.
 */
package app.order;

import android.text.TextUtils;
import android.widget.Toast;

import com.kilkre.pinjol.R;

import java.util.Objects;

import model.OrderItem;

/**
 * 复制订单支付码
 */
public final class ClipboardCopyListener implements android.view.View.OnClickListener {

    public final RepaymentInfoFragment fragment;

    public final OrderItem item;

    public final android.widget.ImageView icon;

    public final android.widget.TextView label;

    public ClipboardCopyListener(final RepaymentInfoFragment fragment, final OrderItem item, final android.widget.ImageView icon, final android.widget.TextView label) {
        this.fragment = fragment;
        this.item = item;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final void onClick(android.view.View view) {
        Objects.requireNonNull(fragment);
        String code = item.getPayCode();
        // TextUtils.isEmpty is true for both null and "", so an order with no pay code leaves the
        // clipboard, the toast and both views untouched.
        if (!TextUtils.isEmpty(code)) {
            android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) common.LibraryHelpers.appContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            // The clip is plain text with a null label, and its only content is the pay code.
            android.content.ClipData clipData = android.content.ClipData.newPlainText(null, code);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(fragment.requireActivity(), "Salin berhasil", Toast.LENGTH_SHORT).show();
            icon.setImageResource(R.mipmap.order_item_copy_ok_code_icon);
            // Both requireActivity and getResources need the fragment to still be attached when
            // the click arrives.
            label.setTextColor(fragment.getResources().getColor(R.color.order_item_unselect_color));
        }
    }

}
