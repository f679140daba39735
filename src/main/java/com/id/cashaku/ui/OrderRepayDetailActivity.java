/*
 * Shows a repayment detail screen and loads its data over the network. onCreate creates the
 * CompositeDisposable first. Then, when an action bar exists, it sets the custom title, inflates
 * activity_order_repay, looks up four text views and requests the loan apply detail if the intent
 * holds a LoanApplyDetailReq under "aplDtl". The request runs on the IO scheduler and emits on the
 * main thread to a CallbackDispatcher, with errors sent to ResultConsumer.ROUTE_14. onDestroy
 * disposes the composite, which cancels a request still in flight.
 */
package com.id.cashaku.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;

import click.ViewClickHandler;

import com.id.cashaku.bean.request.LoanApplyDetailReq;
import com.kilkre.pinjol.R;

import base.BaseActivity;
import input.CallbackDispatcher;
import app.rx.ResponseDataTransformer;
import app.ui.click.ResultConsumer;
import app.net.NetworkClients;
import app.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class OrderRepayDetailActivity extends BaseActivity {
    public ImageView backView;
    public AppCompatTextView titleText;
    public TextView repayPlanMoneyView, orderItemMoneyView, orderItemTimeView, orderItemMessageView;
    public LoanApplyDetailReq loanApplyDetail;

    /**
     * Created before any subscription so onDestroy always has one to dispose. It holds the single
     * request observer.
     */
    public CompositeDisposable compositeDisposable;
    public SchedulerProvider schedulerProvider;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        schedulerProvider = SchedulerProvider.getInstance();
        compositeDisposable = new CompositeDisposable();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            @SuppressLint("InflateParams") View actionBarView = layoutInflater.inflate(R.layout.actionbar_layout, null);

            titleText = actionBarView.findViewById(android.R.id.title);
            backView = actionBarView.findViewById(R.id.back_iv);
            actionBar.setCustomView(actionBarView, layoutParams);
            // apply the custom view display options
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);

            titleText.setText(R.string.order_repay_title);
            backView.setOnClickListener(new ViewClickHandler(this, 3));

            // setContentView sits inside the action bar check, so without an action bar the screen
            // has no layout, the text views stay null and no request is made.
            setContentView(R.layout.activity_order_repay);
            // These lookups must follow setContentView, because before it findViewById finds none
            // of these ids.
            repayPlanMoneyView = findViewById(R.id.repay_plan_money);
            orderItemMoneyView = findViewById(R.id.order_item_money);
            orderItemTimeView = findViewById(R.id.order_item_time);
            orderItemMessageView = findViewById(R.id.order_item_message);

            // getParcelableExtra returns null when the extra is missing, and then no request is
            // made.
            loanApplyDetail = getIntent().getParcelableExtra("aplDtl");
            if (loanApplyDetail != null) {
                Observable request = NetworkClients.getApiService().getLoanApplyDetail(loanApplyDetail).compose(ResponseDataTransformer.INSTANCE);
                // run the request in the background and deliver results on the main thread
                Observable subscribed = request.subscribeOn(Schedulers.io());
                Scheduler mainThread = AndroidSchedulers.mainThread();
                Observable application = subscribed.observeOn(mainThread);
                CallbackDispatcher callback = new CallbackDispatcher(this, 1);
                ResultConsumer errorConsumer = ResultConsumer.ROUTE_14;
                // The constructor order is onNext, onError, onComplete, onSubscribe. Results go to
                // the CallbackDispatcher and errors to ROUTE_14, while completion and subscription
                // do nothing.
                LambdaObserver consumerObserver = new LambdaObserver<>(callback, errorConsumer,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                application.subscribe(consumerObserver);
                // Registering the observer lets dispose in onDestroy cut the subscription, so no
                // result arrives after the activity is destroyed.
                compositeDisposable.add(consumerObserver);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing the composite also disposes the observer registered in onCreate.
        compositeDisposable.dispose();
    }
}
