/*
 * Shows the order result screen. It reads needScore and productType from the intent, then adds
 * OrderDefaultResultFragment when productType equals DEFAULT_PRODUCT_TYPE and OrderResultFragment
 * otherwise. The custom action bar is set up only when one exists, but the extras and the fragment
 * are handled either way.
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

import com.kilkre.pinjol.R;

import base.BaseActivity;
import app.base.BaseFragment;
import app.order.OrderDefaultResultFragment;
import app.order.OrderResultFragment;
import app.ui.click.ClickDispatcher2;

public class OrderMakeResultActivity extends BaseActivity {
    /**
     * Also used as the fallback when the intent or its "productType" extra is missing, so those
     * cases select the default result fragment.
     */
    public static final int DEFAULT_PRODUCT_TYPE = 0;
    public AppCompatTextView titleText;
    public ImageView backView;
    /**
     * False unless the intent's "needScore" extra is true.
     */
    public boolean needScore;


    public int productType = DEFAULT_PRODUCT_TYPE;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result_container);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // Inflated with no parent, so only the full-size, centered params passed to
            // setCustomView lay it out.
            @SuppressLint("InflateParams") View actionBarView = layoutInflater.inflate(R.layout.actionbar_layout, null);

            titleText = actionBarView.findViewById(android.R.id.title);
            backView = actionBarView.findViewById(R.id.back_iv);
            actionBar.setCustomView(actionBarView, layoutParams);
            // apply the custom view display options
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);

            titleText.setText(R.string.order_result_title);
            backView.setOnClickListener(new ClickDispatcher2(this, 1));
        }

        Intent intent = getIntent();
        if (null != intent) {
            needScore = intent.getBooleanExtra("needScore", false);
            productType = intent.getIntExtra("productType", DEFAULT_PRODUCT_TYPE);
        }

        // Built first and replaced for the default type. For example, productType 2 keeps
        // OrderResultFragment, while a missing extra gives 0 and swaps in
        // OrderDefaultResultFragment.
        BaseFragment fragmentView = new OrderResultFragment();

        if (productType == DEFAULT_PRODUCT_TYPE) {
            fragmentView = new OrderDefaultResultFragment();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_container, fragmentView);
        transaction.commit();
    }
}
