/*
 * Shows either the page named by the "webUrl" extra or, if that is empty, the "webData" HTML
 * turned into plain text. JavaScript, DOM storage and an app cache in the cache directory are
 * enabled, and file access is off. onPause, onResume and onDestroy pass the activity lifecycle on
 * to the WebView.
 */
package com.id.cashaku.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.text.HtmlCompat;

import com.kilkre.pinjol.R;

import common.LibraryHelpers;

import base.BaseActivity;

import report.ErrorUtils;

public class WebViewActivity extends BaseActivity {

    public WebView webView;
    public String webUrl;
    public String webData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = this.findViewById(R.id.web_view);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                webUrl = bundle.getString("webUrl");
                webData = bundle.getString("webData");

                // A report is submitted once, on create, only when the "SelfReport" extra is true;
                // a missing key counts as false.
                if (bundle.getBoolean("SelfReport",false)){
                    ErrorUtils.submitReport(18, 0,null);
                }
            }
        }

        WebSettings webSettings = webView.getSettings();

        //设置不用系统浏览器打开,直接显示在当前Webview
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = LibraryHelpers.appContext.getCacheDir().getAbsolutePath();
        //设置应用缓存路径
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webView.setWebViewClient(new UrlOverrideClient());
        // If both extras are set, webUrl wins and webData is ignored.
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        } else if (!TextUtils.isEmpty(webData)) {
            String content;
            // API 24 and later use HtmlCompat in legacy mode and older versions use Html.fromHtml;
            // in both branches toString drops the markup and keeps the text.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                content = HtmlCompat.fromHtml(webData, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
            } else {
                content = Html.fromHtml(webData).toString();
            }
            // Two-character backslash-n sequences become real line breaks, so "a\\nb" shows as two
            // lines in the text/plain page.
            content = content.replace("\\n","\n");
            // With no base URL the text is taken as it is: a '#' or '%' in it needs no encoding.
            webView.loadDataWithBaseURL(null, content, "text/plain", "UTF-8", null);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing the WebView along with the activity stops its work while the screen is hidden.
        webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, and the field must not be used once this
        // has run.
        webView.destroy();
    }
}
