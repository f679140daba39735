/*
 * Hosts OrderMakeSureFragment under a custom action bar and asks for confirmation before the first
 * back press leaves. The first back press opens an ExitConfirmDialog instead of going back, and
 * every later press goes back normally. When an action bar exists, the "comeProductId" extra and
 * the full extras bundle are copied into public fields and the id is logged. The fragment is added
 * either way.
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

import com.elvishew.xlog.XLog;

import base.BaseActivity;
import dialog.ExitConfirmDialog;
import app.order.OrderMakeSureFragment;
import app.order.ui.OrderClickListener;

public class OrderMakeSureActivity extends BaseActivity {
    public ImageView backView;
    public AppCompatTextView titleText;
    /**
     * Starts as "", but getStringExtra returns null when the extra is missing, so the field
     * becomes null whenever there is an intent without that extra.
     */
    public String comeProductId = "";
    /**
     * The intent's whole extras bundle, or null when it has none.
     */
    public Bundle extras;
    /**
     * Counts back presses turned into the dialog. Nothing in this class resets it, so only the
     * very first press is intercepted: the first press finds 0, shows the dialog and sets 1, and
     * the second press calls super.onBackPressed.
     */
    public int backPressCount = 0;

    @Override
    public final void onBackPressed() {
        if (backPressCount > 0) {
            super.onBackPressed();
        } else {
            backPressCount++;
            new ExitConfirmDialog(this).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result_container);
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

            titleText.setText(R.string.order_make_sure_title);
            backView.setOnClickListener(new OrderClickListener(this, 1));

            Intent intent = getIntent();
            if (null != intent) {
                comeProductId = intent.getStringExtra("comeProductId");
                extras = intent.getExtras();
            }
            // Logs at error level, and only inside the action bar block.
            XLog.e(comeProductId);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_container, new OrderMakeSureFragment());
        transaction.commit();
    }
}
