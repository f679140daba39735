/*
 * Hosts OrderWaitPayFragment under a custom action bar titled order_repay_title, and copies the
 * parcelable extra "Order_Container_Order_Info" into the public orderRecord field. Everything
 * after the layout, including the extra and the fragment, happens only when getSupportActionBar
 * returns an action bar. Without one the container stays empty and orderRecord stays null.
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

import click.ViewClickHandler;

import com.id.cashaku.bean.response.OrderListRes;
import com.kilkre.pinjol.R;

import base.BaseActivity;
import app.base.BaseFragment;
import app.order.OrderWaitPayFragment;

/**
 * 订单相关Activity容器
 */
public class OrderContainerActivity extends BaseActivity {
    public ImageView backView;
    public AppCompatTextView titleText;
    /**
     * Null when the intent has no extras or no entry under that key, since getParcelable returns
     * null for a missing key.
     */
    public OrderListRes.OrderRecordList orderRecord;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_container);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // Inflated with no parent, so setCustomView attaches it with the full-size, centered
            // params built above.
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
            backView.setOnClickListener(new ViewClickHandler(this, 2));

            Intent intent = getIntent();
            if (null != intent) {
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    // Copied before the fragment transaction is committed, so the field is already
                    // set when the fragment attaches.
                    orderRecord = bundle.getParcelable("Order_Container_Order_Info");
                }
            }
            BaseFragment fragment = new OrderWaitPayFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Added without a tag. This is the only place the container receives a fragment, and
            // it lies inside the action bar check.
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
