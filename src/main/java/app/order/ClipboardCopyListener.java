package app.order;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.kilkre.pinjol.R;

import java.util.Objects;

import model.OrderItem;
import report.ErrorUtils;

/**
 * 复制订单支付码
 */
public final class ClipboardCopyListener implements android.view.View.OnClickListener {

    public final RepaymentInfoFragment fragment;

    public final OrderItem item;

    public final android.widget.ImageView icon;

    public final android.widget.TextView label;

    public ClipboardCopyListener(final RepaymentInfoFragment orderDetailFragment, final OrderItem itemDto, final android.widget.ImageView orderImage, final android.widget.TextView orderText) {
        this.fragment = orderDetailFragment;
        this.item = itemDto;
        this.icon = orderImage;
        this.label = orderText;
    }

    /**
     * Copies the order's pay code to the clipboard as plain text with no label. It then shows a
     * toast and switches the icon and text colour to the copied look.
     */
    @Override
    public final void onClick(android.view.View view) {
        Fragment fragment1 = this.fragment;
        OrderItem itemDto = this.item;
        android.widget.ImageView orderImage = this.icon;
        android.widget.TextView orderText = this.label;
        int defaultValue = RepaymentInfoFragment.DEFAULT_TYPE;
        Objects.requireNonNull(fragment1);
        String code = itemDto.getPayCode();
        // TextUtils.isEmpty is true for null as well, so an order without a pay code ignores the
        // click.
        if (!TextUtils.isEmpty(code)) {
            app.immutable.ImmutableList data = ErrorUtils.primaryWords;
            android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) common.LibraryHelpers.appContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            android.content.ClipData clipData = android.content.ClipData.newPlainText(null, code);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(fragment1.requireActivity(), "Salin berhasil", Toast.LENGTH_SHORT).show();
            // The copied look is never reverted here. It stays until the row is rebound.
            orderImage.setImageResource(R.mipmap.order_item_copy_ok_code_icon);
            orderText.setTextColor(fragment1.getResources().getColor(R.color.order_item_unselect_color));
        }
    }

}
