/*
 * Robolectric tests of the main screen's third tab, whose fragment is read from the
 * repayPlanFragment field, checking that it fills from the server and that its rows open the
 * expected screens. Each row tap is followed by CertifySteps.next to read the intent it started.
 * The report row depends on certification: without it the row opens the identity step, and with it
 * the row opens a web page built from the user's data.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.id.cashaku.ui.CertifyActivity;
import com.id.cashaku.ui.MainTabActivity;
import com.id.cashaku.ui.MyContainerActivity;
import com.id.cashaku.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.DebugLog;
import support.TestBackend;

/** The "my" tab, filled from the server, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileFragmentTest {

    @Test
    public void myTabShowsTheUserAndOpensTheMyScreens() throws Exception {
        TestBackend.loggedIn("0813220001");
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The tab at index 2 of the bottom bar holds this fragment.
        tabs.bottomNavigationBar.mTabContainer.getChildAt(2).performClick();
        MyProfileFragment my = tabs.repayPlanFragment;
        // The phone and message texts are filled asynchronously from the server, so the test waits
        // until both are non-empty.
        TestBackend.await(() -> my.phoneText.length() > 0 && my.messageText.length() > 0);
        assertEquals("0813220001", my.phoneText.getText().toString());
        // The message is "nomor" followed by a full-width colon (U+FF1A) and the stored user ID.
        assertEquals("nomor\uff1a" + DebugLog.getUserId(), my.messageText.getText().toString());
        assertEquals("0", my.moneyOneText.getText().toString());

        my.bankOneLayout.performClick();
        Intent bank = CertifySteps.next(tabs);
        assertEquals(MyContainerActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("myFromBankList", bank.getStringExtra("myFromContainerKey"));
        my.settingLayout.performClick();
        Intent setting = CertifySteps.next(tabs);
        assertEquals(MyContainerActivity.class.getName(), setting.getComponent().getClassName());
        // The bank row and the settings row open the same container, and only the bank row adds
        // the myFromContainerKey extra.
        assertFalse(setting.hasExtra("myFromContainerKey"));
        my.contractLayout.performClick();
        assertEquals(DebugLog.profileWebUrl, CertifySteps.next(tabs).getStringExtra("webUrl"));
        // Before the identity step the report row leads to it.
        my.userBackLayout.performClick();
        Intent certify = CertifySteps.next(tabs);
        assertEquals(CertifyActivity.class.getName(), certify.getComponent().getClassName());
        assertEquals("identify", certify.getStringExtra("comeCertifyType"));
    }

    @Test
    public void certifiedUserGetsTheReportPageWithTheirData() throws Exception {
        TestBackend.certified(TestBackend.loggedIn("0813220002"));
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tabs.bottomNavigationBar.mTabContainer.getChildAt(2).performClick();
        MyProfileFragment my = tabs.repayPlanFragment;
        // The name appears only once the server returns the certified user's data.
        TestBackend.await(() -> my.nameText.length() > 0);
        assertEquals("Siti Aminah", my.nameText.getText().toString());
        my.userBackLayout.performClick();
        Intent report = CertifySteps.next(tabs);
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        String url = report.getStringExtra("webUrl");
        // The report URL is the configured base plus a query string that carries the certified ID
        // number.
        assertTrue(url, url.startsWith(DebugLog.reportBaseUrl + "?") && url.contains("idNo=3174012345670001"));
    }
}
