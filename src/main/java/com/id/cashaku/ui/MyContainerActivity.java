/*
 * Hosts a single fragment chosen from the launching intent, under a custom action bar titled with
 * the my_setting string. The string extra "myFromContainerKey" is mapped to an index, and the
 * index to a fragment. A missing bundle, an empty key or an unmatched key leaves the
 * SettingFragment created up front. A parcelable under "myFromBankEntityKey" is read whenever a
 * bundle exists but is passed on only to BankCardFragment, and the chosen fragment is added
 * whether or not an action bar exists.
 */
package com.id.cashaku.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.id.cashaku.bean.BankCardItemEntity;
import com.kilkre.pinjol.R;

import base.BaseActivity;
import app.base.BaseFragment;
import app.order.BankCardFragment;
import app.order.BankCardHistoryFragment;
import app.order.BankListFragment;
import app.order.FeedbackFragment;
import app.order.SettingFragment;

public class MyContainerActivity extends BaseActivity {
    /**
     * Both views stay null when getSupportActionBar returns null, since they are looked up only
     * inside the action bar block.
     */
    public ImageView backView;
    public AppCompatTextView titleText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cetify_container);
        Intent intent;
        String fromContainerKey;
        int typeIndex = -1;
        BankCardItemEntity bankEntity = null;
        // Shown when the intent gives no usable key; it is replaced only when the key maps to an
        // index from 0 to 4.
        BaseFragment fragmentView = new SettingFragment();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // Inflated with no parent, so the root's own layout attributes are not applied;
            // setCustomView supplies the full-size, centered params built above instead.
            @SuppressLint("InflateParams") View actionBarView = layoutInflater.inflate(R.layout.actionbar_layout, null);

            titleText = actionBarView.findViewById(android.R.id.title);
            backView = actionBarView.findViewById(R.id.back_iv);
            actionBar.setCustomView(actionBarView, layoutParams);
            // apply the custom view display options
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);

            // Set once, independent of which fragment the key selects below.
            titleText.setText(R.string.my_setting);
            backView.setOnClickListener(new ViewClickHandler(this, 1));
        }
        if (null != (intent = getIntent())) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                fromContainerKey = bundle.getString("myFromContainerKey");
                // Read before the key is checked. getParcelable returns null for a missing key, so
                // BankCardFragment can receive null.
                bankEntity = bundle.getParcelable("myFromBankEntityKey");
                // A null or empty key skips both switches and keeps the SettingFragment.
                if (!TextUtils.isEmpty(fromContainerKey)) {
                    // For example, "myFromBankHistory" gives index 4 and then
                    // BankCardHistoryFragment. Any other string leaves typeIndex at -1, which the
                    // second switch also falls through.
                    switch (fromContainerKey) {
                        case "myFromBankModify":
                            typeIndex = 0;
                            break;
                        case "myFromBankList":
                            typeIndex = 1;
                            break;
                        case "myFromSetting":
                            typeIndex = 2;
                            break;
                        case "myFromUserBack":
                            typeIndex = 3;
                            break;
                        case "myFromBankHistory":
                            typeIndex = 4;
                            break;
                        default:
                            break;
                    }

                    switch (typeIndex) {
                        case 0:
                            fragmentView = new BankCardFragment(bankEntity);
                            break;
                        case 1:
                            fragmentView = new BankListFragment();
                            break;
                        case 2:
                            fragmentView = new SettingFragment();
                            break;
                        case 3:
                            fragmentView = new FeedbackFragment();
                            break;
                        case 4:
                            fragmentView = new BankCardHistoryFragment();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // This runs outside the action bar check, so the container is filled even without an
        // action bar. The fragment is added without a tag.
        transaction.add(R.id.fragment_container, fragmentView);
        transaction.commit();
    }
}
