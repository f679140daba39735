/*
 * Order confirmation screen. It finds the amount and day spinners, the checkbox, the reminder text
 * and the submit control. On view creation it restores the earlier choices from its activity's
 * extras. When a product id is known, it starts two independent requests for that product:
 * getConfirmInfo goes to ResultHandler mode 0, and getProductInfo goes to ViewUpdater mode 3. Both
 * run on io threads and deliver on the main thread, in whichever order the server answers. The
 * selection fields are public so MoneyOptionSelectedListener and OrderSubmitConsumer can read and
 * write them.
 */
package app.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import click.ViewClickHandler;
import app.base.BaseFragment;
import app.net.NetworkClients;
import app.order.ui.OrderClickListener;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import app.ui.click.ClickDispatcher2;
import app.ui.click.ResultConsumer;
import com.id.cashaku.ui.OrderMakeSureActivity;
import com.kilkre.pinjol.R;
import report.ErrorUtils;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class OrderMakeSureFragment extends BaseFragment {
    /**
     * This starts as an empty string, so the activity's comeProductId is used unless the field was
     * set before onViewCreated.
     */
    public String productId = "";
    public int productIsRe = 0;
    public int productType;
    public Bundle comeBundle;
    public Spinner moneySpinner;
    public Spinner daySpinner;
    /**
     * The chosen amount, first taken from comeSelectOne and then replaced by
     * MoneyOptionSelectedListener.
     */
    public Double selectOne;
    public Integer selectTwo;
    public TextView okMoneyText;
    public CheckBox selectCheckBox;
    public TextView remindText;
    public TextView submitButton;
    public String pendingTag;
    /**
     * The chosen day count, first taken from comeSelectTwo and then replaced whenever the amount
     * or day spinner changes.
     */
    public Integer selectedDay;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_makesure, container, false);
        this.moneySpinner = (Spinner) root.findViewById(R.id.order_makesure_money);
        this.daySpinner = (Spinner) root.findViewById(R.id.order_makesure_day);
        this.okMoneyText = (TextView) root.findViewById(R.id.order_makesure_ok_money);
        this.selectCheckBox = (CheckBox) root.findViewById(R.id.select_check_box);
        this.remindText = (TextView) root.findViewById(R.id.order_remind_tv);
        this.submitButton = (TextView) root.findViewById(R.id.order_makesure_btn);
        this.okMoneyText
            .setOnClickListener(new ClickDispatcher2(this, 11));
        this.remindText
            .setOnClickListener(new OrderClickListener(this, 18));
        this.submitButton.setOnClickListener(
                new ViewClickHandler(this, 16));
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (TextUtils.isEmpty(this.productId)) {
            // The host must be an OrderMakeSureActivity; both casts to it throw ClassCastException
            // otherwise.
            this.productId = ((OrderMakeSureActivity) this.requireActivity()).comeProductId;
        }
        this.comeBundle = ((OrderMakeSureActivity) this.requireActivity()).extras;
        // Bundle getters return 0 or 0.0 for missing keys, so a screen opened without these extras
        // starts with amount 0.0 and day 0.
        this.productIsRe = this.comeBundle.getInt("comeProductIsRe");
        this.selectOne = this.comeBundle.getDouble("comeSelectOne");
        this.selectedDay = this.comeBundle.getInt("comeSelectTwo");
        // Without a product id from either source, no request is sent, but the report at the end
        // still runs.
        if (!TextUtils.isEmpty(this.productId)) {
            Observable observable = NetworkClients.getApiService()
                .getConfirmInfo(this.productId).compose(ResponseDataTransformer.INSTANCE);
            SchedulerProvider scheduler = this.schedulerProvider;
            Objects.requireNonNull(scheduler);
            observable = observable
                .subscribeOn(Schedulers.io());
            Scheduler mainThread = AndroidSchedulers.mainThread();
            Observable observed = observable.observeOn(mainThread);

            ResultHandler resultHandler = new ResultHandler(this, 0);
            ResultConsumer consumer = ResultConsumer.ROUTE_11;
            LambdaObserver consumerObserver =
                    new LambdaObserver<>(resultHandler, consumer, Functions.EMPTY_ACTION, Functions.emptyConsumer());

            observed.subscribe(consumerObserver);
            this.disposables.add(consumerObserver);

            // The second request reuses the local variables. The first observer is already
            // subscribed and registered, so reassigning them does not affect it.
            observable = NetworkClients.getApiService()
                .getProductInfo(this.productId).compose(ResponseDataTransformer.INSTANCE);
            scheduler = this.schedulerProvider;
            Objects.requireNonNull(scheduler);
            observable = observable
                .subscribeOn(Schedulers.io());
            mainThread = AndroidSchedulers.mainThread();
            observed = observable.observeOn(mainThread);

            ViewUpdater viewer = new ViewUpdater(this, 3);
            ListeningErrorLogger errorLogger = ListeningErrorLogger.HANDLER_19;
            consumerObserver = new LambdaObserver<>(viewer, errorLogger,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            observed.subscribe(consumerObserver);
            this.disposables.add(consumerObserver);
        }
        ErrorUtils.submitReport(10, 0, null);
    }
}
