/*
 * Shows the products the card change applies to and hangs both buttons on the shared dispatchers,
 * passing the dialog so the handlers can reach its listener. The product list is held as given and
 * read only when onCreate builds the grid on the first show, so the listener should be set before
 * confirm is pressed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.id.cashaku.bean.response.BankCardListRes;
import com.kilkre.pinjol.R;

import java.util.List;

import app.order.ui.BankProductAdapter;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickDispatcher2;

/**
 * Confirms a bank card change: lists the products the card is changed for. Cancel closes it;
 * confirm sends the change for the listener's card (ClickDispatcher2 type 2).
 */
public class ModifyBankDialog extends Dialog {
    /**
     * Holds what the change is made for; the confirm handler reads it.
     */
    public interface Listener {
    }

    public final List<BankCardListRes.ProductNameAndSloganList> products;
    public Listener listener;

    public ModifyBankDialog(Context context, List<BankCardListRes.ProductNameAndSloganList> products) {
        super(context);
        this.products = products;
    }

    public void setOnModifyBankClickListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_bank);
        RecyclerView productList = findViewById(R.id.modify_bank_product_rv);
        // A span count of 2 places the products two to a row, so five products fill three rows.
        productList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        productList.setAdapter(new BankProductAdapter(products));
        // Cancel and confirm both use kind 2, but of two different dispatchers, so the same number
        // selects different actions.
        findViewById(R.id.modify_bank_cancel_tv).setOnClickListener(new ClickDispatcher(this, 2));
        findViewById(R.id.modify_bank_ok_tv).setOnClickListener(new ClickDispatcher2(this, 2));
    }
}
