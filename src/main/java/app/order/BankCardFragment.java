/*
 * Shows a bank card form prefilled from the BankCardItemEntity given to the constructor, and on
 * view creation requests the bank list for that item's products. onCreateView binds the views,
 * attaches the listeners and fills the bank name and card number when the item carries a card.
 * onViewCreated then deduplicates the product IDs and sends them in a ProductListRequest, with the
 * response handled by CallbackDispatcher on the main thread. It also copies the card's bank name
 * and the item's product title into fields. onCreateView tolerates a null item or card, but
 * onViewCreated reads bankCardItem.productList and bankCardItem.bankCard directly, so both must be
 * non-null there.
 */
package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.base.BaseFragment;
import click.ViewClickHandler;
import com.id.cashaku.bean.BankCardEntity;
import com.id.cashaku.bean.BankCardItemEntity;
import com.id.cashaku.bean.response.BankCardListRes;
import com.id.cashaku.ui.MyContainerActivity;
import com.kilkre.pinjol.R;
import app.rx.ResponseDataTransformer;
import app.ui.click.ClickDispatcher;
import common.ResponseConsumers;
import input.CallbackDispatcher;
import app.order.ui.OrderClickListener;
import com.elvishew.xlog.XLog;
import bean.BankList;
import app.net.NetworkClients;
import request.ProductListRequest;
import app.rx.SchedulerProvider;
import report.ErrorUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class BankCardFragment extends BaseFragment {

    /**
     * Source of the prefilled values and the product list; onCreateView and onViewCreated both
     * read it.
     */
    public BankCardItemEntity bankCardItem;

    public RelativeLayout bankLayout;
    public TextView bankNameText;
    public EditText cardNumberEdit;
    public ImageView cardArrow;
    public EditText confirmEdit;
    public ImageView confirmArrow;
    public AppCompatButton submitButton;

    public BankList bankSelector;
    /**
     * Set in onViewCreated from bankCardItem.productTitle.
     */
    public String certifyStep;
    /**
     * Set in onViewCreated from the card's bank name, the same value as bankName.
     */
    public String bankCode;
    public String bankName;
    public BankCardFragment(BankCardItemEntity bankCardItem) {
        this.bankCardItem = bankCardItem;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_modify_bank, container, false);
        
        ((MyContainerActivity) requireActivity()).titleText.setText(R.string.certify_bank_title);
        
        bankLayout = rootView.findViewById(R.id.modify_bank_rl);
        bankNameText = rootView.findViewById(R.id.modify_bank_text);
        cardNumberEdit = rootView.findViewById(R.id.modify_bank_card_text);
        cardArrow = rootView.findViewById(R.id.modify_bank_card_arrow);
        confirmEdit = rootView.findViewById(R.id.modify_bank_card_sure_text);
        confirmArrow = rootView.findViewById(R.id.modify_bank_card_sure_arrow);
        submitButton = rootView.findViewById(R.id.modify_bank_btn);
        
        // Each listener gets this fragment plus an integer code, which is how the click and
        // watcher classes it shares with other screens are told which action to run.
        bankLayout.setOnClickListener(new BankSelectClickListener(this));
        cardArrow.setOnClickListener(new OrderClickListener(this, 15));
        confirmArrow.setOnClickListener(new ViewClickHandler(this, 14));
        cardNumberEdit.addTextChangedListener(new ClearIconWatcher(this));
        confirmEdit.addTextChangedListener(new ActionIconWatcher(this));
        
        // Both the item and its card must be present to prefill. The text watchers are registered
        // above, so setting the card number here already triggers them.
        if (bankCardItem != null) {
            BankCardEntity bankCard = bankCardItem.bankCard;
            if (bankCard != null) {
                bankNameText.setText(bankCard.bankName);
                cardNumberEdit.setText(bankCardItem.bankCard.cardNumber);
            }
        }
        
        submitButton.setOnClickListener(new ClickDispatcher(this, 10));
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        ErrorUtils.submitReport(17, 0, null);
        
        // LinkedHashSet drops repeated IDs but keeps first-seen order; products with IDs 3, 5, 3
        // give the list [3, 5].
        Set<String> productIds = new LinkedHashSet<>();
        for (BankCardListRes.ProductNameAndSloganList product : bankCardItem.productList) {
            productIds.add(String.valueOf(product.getProductId()));
        }
        
        ProductListRequest request = new ProductListRequest();
        request.setProductIds(new ArrayList<>(productIds));
        
        Observable cardsObservable = NetworkClients.getApiService()
            .getBankList(request)
            .compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider appSchedulers = this.schedulerProvider;
        // Only the presence of schedulerProvider is checked; the threads actually used are
        // Schedulers.io() and the Android main thread.
        Objects.requireNonNull(appSchedulers);
        // The request runs on an IO thread, and results are delivered on the main thread so the
        // dispatcher can update views.
        Observable ioCards = cardsObservable.subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Observable observedCards = ioCards.observeOn(scheduler);
        
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, 8);
        ResponseConsumers errorConsumer = ResponseConsumers.BANK_LIST_ERROR;
        // CallbackDispatcher receives the bank list, BANK_LIST_ERROR receives failures, and
        // completion and subscription need no handling.
        LambdaObserver observer = new LambdaObserver<>(dispatcher, errorConsumer,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observedCards.subscribe(observer);
        // Tracking the observer in the fragment's disposables lets it be disposed together with
        // the other requests of this fragment.
        disposables.add(observer);
        
        bankCode = bankName = bankCardItem.bankCard.bankName;
        certifyStep = bankCardItem.productTitle;
        
        XLog.e("bankCode:" + bankCode);
        XLog.e("bankName:" + bankName);
        XLog.e("step:" + certifyStep);
    }
}
