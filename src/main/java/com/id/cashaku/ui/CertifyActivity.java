/*
 * Hosts a single certification-step fragment in R.id.fragment_container under a custom action bar
 * with a title and a back button. onCreate reads the product id and the "comeCertifyType" extra
 * from the launching intent, maps the type to a fragment and adds it; without a type, the face
 * step is shown. setTitleRes lets callers retitle the bar and depends on the action bar having
 * been set up in onCreate.
 */
package com.id.cashaku.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.order.CertifyBankFragment;
import app.order.CertifyInfoFragment;
import app.order.CertifyWorkFragment;
import app.order.ContactsFragment;
import app.order.FaceCertifyFragment;
import app.ui.click.ClickDispatcher;

import base.BaseActivity;
import app.base.BaseFragment;

import com.kilkre.pinjol.R;

import com.elvishew.xlog.XLog;

import app.constant.CertifyType;

/**
 * Description：安全认证类（各种认证）
 * <p>
 */

public class CertifyActivity extends BaseActivity {
    public String productId = "";
    public Bundle extras;
    public AppCompatTextView mTitleView;
    public ImageView mBackView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cetify_container);
        XLog.assertInitialization();
        XLog.sLogger.println(Log.INFO, "CertifyActivity onCreate");
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setElevation(0.0F);
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            View customView = LayoutInflater.from(CertifyActivity.this).inflate(R.layout.actionbar_layout, null);
            // mTitleView is assigned only in this branch, so setTitleRes needs a support action
            // bar to exist.
            mTitleView = customView.findViewById(android.R.id.title);
            mBackView = customView.findViewById(R.id.back_iv);
            supportActionBar.setCustomView(customView, lp);
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
            mTitleView.setText(R.string.certify_title);
            mBackView.setOnClickListener(new ClickDispatcher(this, 0));
        }
        //默认展现的是FaceCertifyFragment
        BaseFragment firstFragment = new FaceCertifyFragment();
        //什么界面跳转过来的
        Intent intent = getIntent();
        if (intent != null) {
            // Overwrites the empty default with null when the extra is absent.
            productId = intent.getStringExtra("comeCertifyProductId");
            extras = intent.getExtras();
            String type = "";
            if (extras != null) {
                // The type may come back null; TextUtils.isEmpty below treats null like empty and
                // keeps the face step.
                type = extras.getString("comeCertifyType");
            }
            if (!TextUtils.isEmpty(type)) {
                // The switch goes by enum position, so CertifyType's declaration order fixes the
                // mapping: 0 face, 1 contacts, 2 info, 3 bank, 4 work. Any other position keeps
                // the face step.
                switch (CertifyType.fromValue(type).ordinal()) {
                    case 0:
                        firstFragment = new FaceCertifyFragment();
                        break;
                    case 1:
                        firstFragment = new ContactsFragment();
                        break;
                    case 2:
                        firstFragment = new CertifyInfoFragment();
                        break;
                    case 3:
                        firstFragment = new CertifyBankFragment();
                        break;
                    case 4:
                        firstFragment = new CertifyWorkFragment();
                        break;
                }
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The chosen fragment is added, not replaced, into the container and committed at once.
        transaction.add(R.id.fragment_container, firstFragment);
        transaction.commit();
    }

    public final void setTitleRes(int titleRes) {
        mTitleView.setText(titleRes);
    }
}
