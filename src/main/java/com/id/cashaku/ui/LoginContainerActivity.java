/*
 * Chooses the first screen of the sign-in flow from the "loginContainerFrom" extra and shows it in
 * R.id.fragment_container under a custom action bar whose back button is hidden. With no value,
 * the register fragment is shown; when a stored user id and login token both exist, the main tab
 * screen is opened and this one finished. "forgetPassword" and "Login" each pick their own
 * fragment, and any other value adds no fragment.
 */
package com.id.cashaku.ui;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.order.ForgetPasswordFragment;
import app.order.LoginFragment;
import app.order.RegisterFragment;

import base.BaseActivity;

import com.kilkre.pinjol.R;

import com.elvishew.xlog.XLog;

import config.DebugLog;

/**
 * Description：登陆类
 * <p>
 */

public class LoginContainerActivity extends BaseActivity {

    /**
     * Assigned only when a support action bar exists; nothing here sets its text.
     */
    public AppCompatTextView titleView;

    public String fromPage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_container);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setElevation(0.0F);
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            View customView = LayoutInflater.from(this).inflate(R.layout.actionbar_layout, null);
            titleView = customView.findViewById(android.R.id.title);
            ImageView backView = customView.findViewById(R.id.back_iv);
            // INVISIBLE rather than GONE keeps the button's space in the action bar layout.
            backView.setVisibility(View.INVISIBLE);
            supportActionBar.setCustomView(customView, lp);
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                fromPage = extras.getString("loginContainerFrom");
            }
        }
        if (TextUtils.isEmpty(fromPage)) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment fragment = new RegisterFragment();
            transaction.add(R.id.fragment_container, fragment);
            // The register fragment is committed before the login check, so it is added even when
            // the activity goes straight on to the main screen.
            transaction.commit();

            String userId = DebugLog.getUserId();
            String loginToken = DebugLog.getLoginToken();
            // 已登录则直接进入首页
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(loginToken)) {
                // The token itself is masked in the log.
                XLog.d("loginToken = ***");
                Intent mainIntent = new Intent(this, MainTabActivity.class);
                startActivity(mainIntent);
                // Finishing removes this screen, so Back from the main screen does not return to
                // it.
                finish();
            }
        } else {
//           Login   forgetPassword
            if ("forgetPassword".equals(fromPage)) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                Fragment fragment = new ForgetPasswordFragment();
                transaction.add(R.id.fragment_container, fragment);
                transaction.commit();
            }
            if ("Login".equals(fromPage)) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                Fragment fragment = new LoginFragment();
                transaction.add(R.id.fragment_container, fragment);
                transaction.commit();
            }
        }
    }

}
