/*
 * Keeps every link navigation inside the same WebView: it loads the requested URL itself and
 * returns true, so no other app is asked to handle it.
 */
package com.id.cashaku.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
