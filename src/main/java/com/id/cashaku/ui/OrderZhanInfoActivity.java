/*
 * Hosts RepaymentPlanFragment under a custom action bar titled order_zhan_title, after copying the
 * parcelable extra "repaymentPlanRes" into the public repaymentPlan field. The back arrow gets an
 * OrderClickListener. Reading the extra and adding the fragment both happen only when
 * getSupportActionBar returns an action bar; otherwise the container stays empty.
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

import com.id.cashaku.bean.response.RepaymentPlanRes;
import com.kilkre.pinjol.R;

import base.BaseActivity;
import app.base.BaseFragment;
import app.order.RepaymentPlanFragment;
import app.order.ui.OrderClickListener;

public class OrderZhanInfoActivity extends BaseActivity {
    public AppCompatTextView titleText;
    public ImageView backView;
    /**
     * Null when there are no extras or no entry under that key. It is filled before the fragment
     * transaction is committed.
     */
    public RepaymentPlanRes repaymentPlan;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_container);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // Inflated with no parent, so the full-size, centered params given to setCustomView
            // decide its layout.
            @SuppressLint("InflateParams") View actionBarView = layoutInflater.inflate(R.layout.actionbar_layout, null);

            titleText = actionBarView.findViewById(android.R.id.title);
            backView = actionBarView.findViewById(R.id.back_iv);
            actionBar.setCustomView(actionBarView, layoutParams);
            // apply the custom view display options
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);

            titleText.setText(R.string.order_zhan_title);
            backView.setOnClickListener(new OrderClickListener(this, 2));

            Intent intent = getIntent();
            if (null != intent) {
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    repaymentPlan = bundle.getParcelable("repaymentPlanRes");
                }
            }
            BaseFragment repayPlanFragment = new RepaymentPlanFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_container, repayPlanFragment);
            // commit only schedules the addition, so the fragment attaches after onCreate returns.
            // It is added without a tag.
            transaction.commit();
        }
    }
}
