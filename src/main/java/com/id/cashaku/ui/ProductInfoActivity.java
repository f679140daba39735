/*
 * Shows a product detail screen. onCreate swaps the action bar for a centred custom bar, wires its
 * back icon to a ViewClickHandler, keeps the "productInfo" parcelable extra in a public field and
 * adds a ProductInfoFragment to fragment_container. onRestart asks that fragment to reload each
 * time the activity comes back from being stopped.
 */
package com.id.cashaku.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.id.cashaku.bean.response.ProductListRes;
import com.kilkre.pinjol.R;

import base.BaseActivity;
import click.ViewClickHandler;
import app.order.ProductInfoFragment;

public class ProductInfoActivity extends BaseActivity {

    public AppCompatTextView titleView;

    public ImageView backButton;

    public ProductListRes.ProductList productInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);

        // The custom bar is only built when an action bar exists; without one, titleView and
        // backButton stay null.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setElevation(0.0f);
            ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
            );

            // The bar is inflated with no parent, so the MATCH_PARENT and CENTER params handed to
            // setCustomView decide its size and position.
            View barView = LayoutInflater.from(this).inflate(R.layout.actionbar_layout, null);
            titleView = barView.findViewById(android.R.id.title);
            backButton = barView.findViewById(R.id.back_iv);
            ab.setCustomView(barView, layout);

            // The custom view is turned on and the default title, home and up items are hidden, so
            // the inflated bar is all that shows.
            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowHomeEnabled(false);

            backButton.setOnClickListener(new ViewClickHandler(this,4));
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // productInfo stays null when the intent has no extras or no "productInfo" key.
                productInfo = bundle.getParcelable("productInfo");
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, new ProductInfoFragment());
        ft.commit();
    }


    @Override
    public final void onRestart() {
        super.onRestart();
        // The cast relies on the container still holding the ProductInfoFragment that onCreate
        // added; findFragmentById looks it up by container id.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((ProductInfoFragment) f).loadProductInfo();
    }
}
