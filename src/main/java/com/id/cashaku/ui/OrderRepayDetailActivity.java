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
import androidx.fragment.app.n0_2;

import click.ViewClickHandler;

import com.id.cashaku.bean.request.LoanApplyDetailReq;
import com.kilkre.pinjol.R;

import base.BaseActivity;
import input.CallbackDispatcher;
import app.ui.click.ResultConsumer;
import app.net.NetworkClients;
import app.rx.SchedulerProvider;

/**
 * Shows loan detail in its own layout rather than a fragment, filled by a request built from the
 * "aplDtl" extra.
 */
public class OrderRepayDetailActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public ImageView backView;
    public AppCompatTextView titleText;
    public TextView repayPlanMoneyView, orderItemMoneyView, orderItemTimeView, orderItemMessageView;
    public LoanApplyDetailReq loanApplyDetail;

    public b7.a_2 compositeDisposable;
    public SchedulerProvider repository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = SchedulerProvider.getInstance();
        // Created right after super.onCreate and before any branch, so onDestroy always finds it
        // set.
        compositeDisposable = new b7.a_2();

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

            // The layout, the view lookups and the request all sit inside the action bar check, so
            // without an action bar nothing is shown or requested. The content view is set after
            // the action bar's custom view.
            setContentView(R.layout.activity_order_repay);
            repayPlanMoneyView = findViewById(R.id.repay_plan_money);
            orderItemMoneyView = findViewById(R.id.order_item_money);
            orderItemTimeView = findViewById(R.id.order_item_time);
            orderItemMessageView = findViewById(R.id.order_item_message);

            // No request is made when this extra is missing, and the four text views are then left
            // as the layout defines them.
            loanApplyDetail = getIntent().getParcelableExtra("aplDtl");
            if (loanApplyDetail != null) {
                a7.e_2 request = NetworkClients.getApiService().getLoanApplyDetail(loanApplyDetail).b(n0_2.a);
                // run the request in the background and deliver results on the main thread
                a7.e_2 subscribed = request.d(p7.a_2.b_3);
                a7.i_2 mainThread = z6.b.a();
                int bufferSize = a7.b.i;
                a7.e_2 application = n0_2.b(bufferSize, "bufferSize", subscribed, mainThread, bufferSize, "source is null");
                // The observer subscribed to the request is also handed to compositeDisposable, so
                // onDestroy reaches it through that field.
                CallbackDispatcher callback = new CallbackDispatcher(this, 1);
                ResultConsumer errorConsumer = ResultConsumer.ROUTE_14;
                g7.b consumerObserver = new g7.b<>(callback, errorConsumer);
                application.a(consumerObserver);
                compositeDisposable.a(consumerObserver);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        compositeDisposable.e();
    }
}
