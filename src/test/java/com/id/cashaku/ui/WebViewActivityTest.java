/*
 * Tests for WebViewActivity. It loads either a URL from the "webUrl" extra or, when there is none,
 * plain text stripped from the "webData" HTML. Links the page opens stay inside its own WebView.
 * The tests reach the screen in two ways: from the splash agreement dialog's link, and through
 * AppHelper.openSelfReportPage. That method gets the report page address from the server once,
 * stores it in DebugLog.reportUrl, and starts the screen with it.
 */
package com.id.cashaku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.kilkre.pinjol.R;

import app.util.AppHelper;

import config.DebugLog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import support.TestBackend;

/** The web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        TestBackend.start();
    }

    /**
     * Builds the screen from the given Intent and returns its WebView, so each call creates a new
     * screen.
     */
    private static WebView page(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().webView;
    }

    @Test
    public void theSplashAgreementLinkOpensThePageAndItsLinksStayInIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.splash_dialog_button).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.agreement_dialog_link).performClick();
        // The link opens the page without closing the agreement dialog.
        assertTrue(agreement.isShowing());
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebView view = page(opened);
        ShadowWebView web = shadowOf(view);
        assertEquals(DebugLog.pageUrl, web.getLastLoadedUrl());
        // The client returns true and loads the link in the same view, so the page never leaves
        // for another app.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, DebugLog.baseUrl + "h5/about"));
        assertEquals(DebugLog.baseUrl + "h5/about", web.getLastLoadedUrl());
    }

    @Test
    public void showsAnHtmlStringAsTextUnlessAUrlIsGivenAndOpensTheUsersReportPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("webData", "<p>Halo <b>dunia</b> 100% #1</p>\\nakhir");
        ShadowWebView web = shadowOf(page(intent));
        // The tags are dropped and the text is loaded as text/plain, with % and # kept as written.
        // No backslash survives from the literal backslash-n in the extra.
        assertEquals("Halo dunia 100% #1\n\n\nakhir", web.getLastLoadDataWithBaseURL().data);
        assertEquals("text/plain", web.getLastLoadDataWithBaseURL().mimeType);
        // When both extras are present, the URL is used and no data load happens.
        intent.putExtra("webUrl", DebugLog.pageUrl);
        web = shadowOf(page(intent));
        assertEquals(DebugLog.pageUrl, web.getLastLoadedUrl());
        assertNull(web.getLastLoadDataWithBaseURL());

        // The report page: its address is asked of the server once, with the user's data in it.
        TestBackend.loggedIn("081200002501");
        // Clearing the stored address forces openSelfReportPage to ask the server for it.
        DebugLog.reportUrl = null;
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelper.openSelfReportPage(screen);
        // The address arrives asynchronously, so the test waits until a screen has been started.
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertTrue(report.getBooleanExtra("SelfReport", false));
        String url = report.getStringExtra("webUrl");
        assertTrue(url.startsWith(DebugLog.reportBaseUrl + "?partnerId=") && url.contains("&phone=081200002501&"));
        // The address received is stored, so later calls can reuse it.
        assertEquals(url, DebugLog.reportUrl);
        assertEquals(url, shadowOf(page(report)).getLastLoadedUrl());
        // With the stored address available, the second call starts the page without waiting for
        // the server, and the same URL is used.
        AppHelper.openSelfReportPage(screen);
        assertEquals(url, shadowOf(screen).getNextStartedActivity().getStringExtra("webUrl"));
    }
}
