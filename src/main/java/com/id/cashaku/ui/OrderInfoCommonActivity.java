/*
 * Hosts RepaymentInfoFragment under a custom action bar titled order_repay_type_title, after
 * copying five extras into public fields: two parcelables, two strings and an int. Reading the
 * extras and adding the fragment both happen only when an action bar exists. Which fragment is
 * added does not depend on any of the extras.
 */
package com.id.cashaku.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.id.cashaku.bean.request.RepaymentDetailReq;
import com.id.cashaku.bean.response.RepaymentPlanRes;
import com.kilkre.pinjol.R;

import base.BaseActivity;
import app.base.BaseFragment;
import app.order.RepaymentInfoFragment;
import app.ui.click.ClickDispatcher;

public class OrderInfoCommonActivity extends BaseActivity {
    public ImageView backView;
    public AppCompatTextView titleText;
    public RepaymentPlanRes repaymentPlan;
    public RepaymentDetailReq repaymentDetail;
    /**
     * Holds the "orderInfoCommonFragment" string as given, or null when it is missing.
     */
    public String orderInfoFragment;
    public int requestType;
    /**
     * Can take three kinds of value: null when there is no intent or no extras, "2" when the
     * bundle lacks the key or maps it to null, and the stored string otherwise.
     */
    public String delayTerm;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_container);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setElevation(0.0F);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // Inflated with no parent; the params passed to setCustomView below size and center
            // it.
            @SuppressLint("InflateParams") View actionBarView = layoutInflater.inflate(R.layout.actionbar_layout, null);

            titleText = actionBarView.findViewById(android.R.id.title);
            backView = actionBarView.findViewById(R.id.back_iv);
            actionBar.setCustomView(actionBarView, layoutParams);
            // apply the custom view display options
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);

            titleText.setText(R.string.order_repay_type_title);
            backView.setOnClickListener(new ClickDispatcher(this, 1));

            Intent intent = getIntent();
            if (null != intent) {
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    // Each getParcelable returns null for a missing key. The two parcelables are
                    // read independently, so one can be present without the other.
                    repaymentPlan = bundle.getParcelable("repaymentPlanRes");
                    repaymentDetail = bundle.getParcelable("repaymentDetailReq");
                    orderInfoFragment = bundle.getString("orderInfoCommonFragment");
                    // A missing key gives 0.
                    requestType = bundle.getInt("requestType");
                    delayTerm = bundle.getString("delayTerm","2");
                }
            }

            BaseFragment orderInfoCommonFragment = new RepaymentInfoFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_container, orderInfoCommonFragment);
            // commit only schedules the addition, and all five fields are filled before it runs.
            transaction.commit();
        }
    }
}
