/*
 * Tests the home tab of MainTabActivity against the test backend: the product list, the header and
 * its button, pull to refresh, the next page with an external product, and the empty view. The
 * pay-status test calls PayStatusHandler directly with ApplyCondition objects parsed from lenient
 * JSON with unquoted keys. Absent flags are false, and each case checks the header, the dialog it
 * shows and where that dialog's button leads. The empty-list test feeds OrderDataHandler an empty
 * list to reach the empty view. Between cases the home tab is reselected, so each handler call
 * acts on the visible home screen.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.id.cashaku.bean.response.ProductListRes;
import com.id.cashaku.ui.CertifyActivity;
import com.id.cashaku.ui.MainTabActivity;
import com.id.cashaku.ui.ProductInfoActivity;
import com.id.cashaku.ui.WebViewActivity;
import com.kilkre.pinjol.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import config.DebugLog;
import home.HomeProductItem;
import model.ApplyCondition;
import support.TestBackend;

/** The home tab, its header from the server's flags and its product list. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeListsTheServersProductsAndOpensThem() throws Exception {
        TestBackend.loggedIn("0813700001");
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        HomeFragment home = tabs.homeFragment;
        // The list and the header both fill in after server responses, so the test waits for both
        // before asserting.
        TestBackend.await(() -> home.homeAdapter != null && home.headButtonText.getText().length() > 0);
        // The order must match the server's, since the adapter shows rows as received.
        assertEquals(List.of("Dana Kilat", "Pinjam Tunai", "Modal Usaha", "Cicil Hemat"), names(home.homeAdapter));
        assertEquals(View.GONE, home.loadingBar.getVisibility());
        // Not yet certified: the header leads to the identity step.
        assertEquals(View.GONE, home.initMessageLayout.getVisibility());
        assertEquals(View.GONE, home.reportLayout.getVisibility());
        assertEquals(tabs.getString(R.string.home_head_pay_btn_success), home.headButtonText.getText().toString());
        home.headButtonText.performClick();
        // A user who is not certified gets the identify step from the header button.
        Intent certify = CertifySteps.next(tabs);
        assertEquals(CertifyActivity.class.getName(), certify.getComponent().getClassName());
        assertEquals("identify", certify.getStringExtra("comeCertifyType"));

        // Child 0 is the header row, so the first product is at index 1.
        View firstRow = home.homeRecyclerView.getChildAt(1);
        assertEquals("Dana Kilat", ((TextView) firstRow.findViewById(R.id.product_item_title)).getText().toString());
        // The amount is shown with comma grouping.
        assertEquals("2,000,000", ((TextView) firstRow.findViewById(R.id.item_home_product_earn_tv)).getText().toString());
        firstRow.findViewById(R.id.item_product_ok_tv).performClick();
        Intent info = CertifySteps.next(tabs);
        assertEquals(ProductInfoActivity.class.getName(), info.getComponent().getClassName());
        // The product travels as a parcelable extra, and its id must come through as 1.
        assertEquals(1, ((ProductListRes.ProductList) info.getParcelableExtra("productInfo")).getId().intValue());

        // Pull to refresh: a new list from the server, the spinner gone when it arrives.
        BaseQuickAdapter<?, ?> before = home.homeAdapter;
        // OrderListTest.pull performs the swipe that starts a refresh.
        OrderListTest.pull(home.refreshLayout);
        assertTrue(home.refreshLayout.isRefreshing());
        // A refresh replaces the adapter, so waiting for a different instance with the spinner
        // stopped shows the new list has arrived.
        TestBackend.await(() -> home.homeAdapter != null && home.homeAdapter != before && !home.refreshLayout.isRefreshing());
        assertEquals(4, home.homeAdapter.data.size());
        // The new adapter must also be the one attached to the list.
        assertSame(home.homeAdapter, home.homeRecyclerView.getAdapter());
    }

    @Test
    public void certifiedUserGetsTheCreditReportFromTheNewReportView() throws Exception {
        // certified marks the logged-in user as certified on the server before the tabs open.
        TestBackend.certified(TestBackend.loggedIn("0813700002"));
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        HomeFragment home = tabs.homeFragment;
        TestBackend.await(() -> home.headButtonText.getText().length() > 0);
        assertEquals(View.VISIBLE, home.reportLayout.getVisibility());
        assertEquals(tabs.getString(R.string.home_head_pay_report_message), home.headMessageText.getText().toString());
        assertTrue(home.headMessageText.isShown());
        TestBackend.await(() -> home.homeAdapter != null);
        View firstRow = home.homeRecyclerView.getChildAt(1);
        // Certified users get a different label on the product button.
        assertEquals(tabs.getString(R.string.home_item_btn_two), ((TextView) firstRow.findViewById(R.id.item_product_ok_tv)).getText().toString());
        home.getView().findViewById(R.id.home_new_report_view).performClick();
        Intent report = CertifySteps.next(tabs);
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        String url = report.getStringExtra("webUrl");
        // The URL is the failure message; it must carry the user's phone and an order number
        // starting with RPT.
        assertTrue(url, url.startsWith(DebugLog.reportBaseUrl + "?") && url.contains("phone=0813700002") && url.contains("orderNo=RPT"));
        assertTrue(report.getBooleanExtra("SelfReport", false));
    }

    @Test
    public void anExternalProductOfTheNextPageOpensItsOwnLink() throws Exception {
        TestBackend.loggedIn("0813700005");
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        HomeFragment home = tabs.homeFragment;
        TestBackend.await(() -> home.homeAdapter != null);
        ViewGroup list = home.homeRecyclerView;
        // Clicking the list's last row loads the next page.
        list.getChildAt(list.getChildCount() - 1).performClick();
        TestBackend.await(() -> names(home.homeAdapter).contains("Kredit Mitra"));
        // Idling lays out the new rows before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        // Keeps the last row whose title matches; rows without a title view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.product_item_title);
            if (title != null && title.getText().toString().equals("Kredit Mitra")) {
                row = list.getChildAt(i);
            }
        }
        // An external product shows this extra icon on its row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_home_google_iv).getVisibility());
        row.findViewById(R.id.item_product_ok_tv).performClick();
        Intent external;
        // Skips every started intent until a VIEW intent appears.
        do {
            external = shadowOf(tabs).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(external.getAction()));
        // The external product opens its server link as an implicit intent with no component.
        assertEquals(DebugLog.baseUrl + "h5/loan", external.getDataString());
        assertNull(external.getComponent());
    }

    @Test
    public void payStatusHeaderAndDialogFollowTheFirstMatchingBranch() throws Exception {
        TestBackend.loggedIn("0813700003");
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        HomeFragment home = tabs.homeFragment;
        TestBackend.await(() -> home.homeAdapter != null && home.headButtonText.getText().length() > 0);

        // A failed pay-out wins over a due repayment in the header: the button leads to the bank cards.
        Dialog repay = payStatus(home, true, true, "{payFailed:true,creditLimit:true,repayDue:true,applyAllowed:false}");
        assertHeader(home, R.string.home_head_pay_failed_message);
        home.headButtonText.performClick();
        // The failed-pay header button opens the bank card list.
        assertEquals("myFromBankList", CertifySteps.next(tabs).getStringExtra("myFromContainerKey"));
        // ... while the due repayment wins the dialog, whose button switches to the orders.
        assertEquals(tabs.getString(R.string.home_dialog_message_apply_repay), dialogMessage(repay));
        repay.findViewById(R.id.apply_condition_ok_btn).performClick();
        assertFalse(repay.isShowing());
        // Position 1 of the bottom bar is the orders tab.
        assertEquals(1, tabs.bottomNavigationBar.mSelectedPosition);
        // Not allowed to apply: the product buttons stay off, on later lists too.
        assertFalse(home.firstLoad);
        assertFalse(home.homeAdapter.buttonsActive);
        // Reselecting home rebuilds the rows, so the disabled button shows the flag holding on
        // later lists.
        tabs.bottomNavigationBar.mTabContainer.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.homeRecyclerView.getChildAt(1).findViewById(R.id.item_product_ok_tv).isEnabled());

        Dialog condition = payStatus(home, true, true, "{creditLimit:true,repayDue:true,applyAllowed:false}");
        // Without payFailed the header shows the pay-success message, while repayDue still picks
        // the repay dialog.
        assertHeader(home, R.string.home_head_pay_success_message);
        assertEquals(tabs.getString(R.string.home_dialog_message_apply_repay), dialogMessage(condition));
        condition.dismiss();
        // With the dialog dismissed, the header button on its own still switches to the orders
        // tab.
        home.headButtonText.performClick();
        assertEquals(1, tabs.bottomNavigationBar.mSelectedPosition);
        // Returns to home so the next case starts from tab 0.
        tabs.bottomNavigationBar.mTabContainer.getChildAt(0).performClick();

        condition = payStatus(home, true, true, "{creditLimit:true,applyAllowed:false}");
        // With only creditLimit set, the header falls back to the initial message layout.
        assertEquals(View.VISIBLE, home.initMessageLayout.getVisibility());
        assertEquals(View.GONE, home.hasDataLayout.getVisibility());
        assertEquals(tabs.getString(R.string.home_dialog_message_apply_condition), dialogMessage(condition));
        condition.findViewById(R.id.apply_condition_ok_btn).performClick();
        assertEquals(1, tabs.bottomNavigationBar.mSelectedPosition);
        tabs.bottomNavigationBar.mTabContainer.getChildAt(0).performClick();

        // With no flag set, only the limit message is left, and its button keeps the home tab
        // selected.
        Dialog limit = payStatus(home, true, true, "{applyAllowed:false}");
        assertEquals(tabs.getString(R.string.home_dialog_message_apply_condition_limit), dialogMessage(limit));
        limit.findViewById(R.id.apply_condition_ok_btn).performClick();
        assertFalse(limit.isShowing());
        assertEquals(0, tabs.bottomNavigationBar.mSelectedPosition);

        // When applying is allowed no dialog appears, so payStatus returns null.
        assertNull(payStatus(home, true, true, "{creditLimit:true,applyAllowed:true}"));
    }

    @Test
    public void anEmptyProductListShowsTheEmptyView() throws Exception {
        TestBackend.loggedIn("0813700004");
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        HomeFragment home = tabs.homeFragment;
        TestBackend.await(() -> home.homeAdapter != null);
        // Page 0 with an empty list, using the field names ProductListRes declares.
        new OrderDataHandler(home, 0).accept(new Gson().fromJson("{sangkur:[],keruh:false}", ProductListRes.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The only child left is the empty view.
        assertEquals(1, home.homeRecyclerView.getChildCount());
        TextView empty = home.homeRecyclerView.getChildAt(0).findViewById(R.id.no_data_tv);
        assertEquals(tabs.getString(R.string.empty_no_data), empty.getText().toString());
    }

    /** Runs PayStatusHandler with the flags and the apply condition; the dialog it showed, if any. */
    private static Dialog payStatus(HomeFragment home, boolean reported, boolean paid, String condition) {
        // The latest dialog before the call lets the method report only a dialog this call showed;
        // the same dialog shown again returns null.
        Dialog before = ShadowDialog.getLatestDialog();
        new PayStatusHandler(home, reported, paid).accept(new Gson().fromJson(condition, ApplyCondition.class));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        return shown == before ? null : shown;
    }

    private static void assertHeader(HomeFragment home, int message) {
        assertEquals(View.VISIBLE, home.hasDataLayout.getVisibility());
        assertEquals(View.GONE, home.initMessageLayout.getVisibility());
        assertEquals(View.GONE, home.reportLayout.getVisibility());
        assertEquals(home.getString(message), home.headMessageText.getText().toString());
    }

    private static String dialogMessage(Dialog dialog) {
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.apply_condition_message_tv)).getText().toString();
    }

    /**
     * Every adapter item must be a HomeProductItem, or the cast throws.
     */
    private static List<String> names(BaseQuickAdapter<?, ?> adapter) {
        List<String> names = new ArrayList<>();
        for (Object item : adapter.data) {
            names.add(((HomeProductItem) item).product.getName());
        }
        return names;
    }
}
