/*
 * Follows a granted loan from the current bills tab into repayment and extension. The backend is
 * seeded so that each test has one unpaid order. bill() signs in, certifies and applies, opens the
 * main tabs on the second tab, lays out the bills list and taps its first row. open() then builds
 * the next started activity of a given type, and payBy() picks a channel and reaches the pay-code
 * screen. Payment is made by calling channel/pay with the shown code, after which the server's
 * order list and repay plan show the effect.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.id.cashaku.ui.MainTabActivity;
import com.id.cashaku.ui.OrderContainerActivity;
import com.id.cashaku.ui.OrderInfoCommonActivity;
import com.id.cashaku.ui.OrderZhanInfoActivity;
import com.id.cashaku.ui.view.WheelView;
import com.kilkre.pinjol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.TestBackend;

/** Repaying a loan and extending it, from the current bills tab. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentTest {
    /**
     * Set by bill() and read by plan(), so plan() only works after bill() has run in the same
     * test.
     */
    private String token;

    /** A new user's granted loan of 1,000,000 for 14 days, opened from the current bills tab. */
    private OrderWaitPayFragment bill(String phone) throws Exception {
        token = TestBackend.loggedIn(phone);
        TestBackend.certified(token);
        TestBackend.call("POST", "loan/detail", token, "{\"productId\":\"2\",\"planologi\":1000000,\"kulintang\":14}");
        TestBackend.call("POST", "loan/apply", token, "{}");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.selectSecondTab();
        // The order tab builds its fragments later, so the first list fragment and its adapter are
        // awaited before the list is touched.
        TestBackend.await(() -> main.orderFragment != null && ((OrderListFragment) main.orderFragment.fragments.get(0)).adapter != null);
        RecyclerView bills = ((OrderListFragment) main.orderFragment.fragments.get(0)).recyclerView;
        // The recycler creates child views only during layout. Measuring and laying it out gives
        // it a row 0 to click.
        layout(bills);
        bills.getChildAt(0).performClick();
        OrderContainerActivity host = open(main, OrderContainerActivity.class);
        OrderWaitPayFragment bill = (OrderWaitPayFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        TestBackend.await(() -> bill.fullMoneyText.getText().length() > 0);
        return bill;
    }

    static void layout(View list) {
        // Width is fixed at 1080 pixels and height capped at 1920, and layout is given the same
        // bounds.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }

    /** Builds the next activity of type started from from, or null when none was. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Drains started intents in order and skips those of other types, so an earlier unrelated
        // start cannot hide the wanted one. Intents passed over are consumed.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, next).setup().get();
            }
        }
        return null;
    }

    private static RepaymentInfoFragment info(Activity host) {
        // The repayment screens share OrderInfoCommonActivity; only the fragment inside differs.
        return (RepaymentInfoFragment) ((OrderInfoCommonActivity) host).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Chooses the first channel of the row (bank or store) and confirms: the screen with the pay code. */
    private static RepaymentInfoFragment payBy(RepaymentInfoFragment choose, int row) throws Exception {
        ((ViewGroup) choose.infoContainer.findViewById(row)).getChildAt(0).performClick();
        // The row's first child is selected before confirming. Confirming with no channel chosen
        // starts nothing, as the extension test checks.
        choose.infoContainer.findViewById(R.id.order_item_repay_ok_tv).performClick();
        RepaymentInfoFragment code = info(open(choose.requireActivity(), OrderInfoCommonActivity.class));
        // The copy-code view exists only after the pay code loads, so its presence is awaited.
        TestBackend.await(() -> code.infoContainer.findViewById(R.id.order_item_copy_repay_code_tv) != null);
        return code;
    }

    private static String text(RepaymentInfoFragment screen, int id) {
        return ((TextView) screen.infoContainer.findViewById(id)).getText().toString();
    }

    private JsonObject plan() throws Exception {
        // Takes the order number from the first order listed with status 1, read under the
        // response's ligih and longgor keys.
        String orderNo = TestBackend.call("POST", "order/list", token, "{\"status\":\"1\",\"page\":1,\"pageSize\":10}")
                .getAsJsonObject("data").getAsJsonArray("ligih").get(0).getAsJsonObject().get("longgor").getAsString();
        return TestBackend.call("GET", "repay/plan?orderNo=" + orderNo, token, null);
    }

    @Test
    public void repaysWithAStoreCodeCopiedFromTheScreen() throws Exception {
        OrderWaitPayFragment bill = bill("081177000001");
        // The bill for the 1,000,000 loan shows 1,051,200, and the same figure carries through to
        // the channel screen and the code screen.
        assertEquals("1,051,200", bill.fullMoneyText.getText().toString());
        bill.repayText.performClick();
        RepaymentInfoFragment choose = info(open(bill.requireActivity(), OrderInfoCommonActivity.class));
        assertEquals("1,051,200", choose.fullMoneyText.getText().toString());

        RepaymentInfoFragment code = payBy(choose, R.id.order_item_repay_store_ll);
        assertEquals("1,051,200", code.fullMoneyText.getText().toString());
        String payCode = text(code, R.id.order_item_copy_repay_code_tv);
        // The text is passed as the assertion message, so a failure prints the whole instruction.
        assertTrue(text(code, R.id.order_item_copy_tell_tv), text(code, R.id.order_item_copy_tell_tv).contains("RP 1.051.200 melalui Alfamart"));
        code.infoContainer.findViewById(R.id.order_item_copy_one).performClick();
        ClipboardManager clipboard = (ClipboardManager) code.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the shown code on the clipboard and confirm with a
        // toast.
        assertEquals(payCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Salin berhasil", ShadowToast.getTextOfLatestToast());

        // Pays the code on the backend without a token. Afterwards the status 2 list counts one
        // order under debam.
        TestBackend.call("POST", "channel/pay?payCode=" + payCode, null, null);
        assertEquals(1, TestBackend.call("POST", "order/list", token, "{\"status\":\"2\",\"page\":1,\"pageSize\":10}")
                .getAsJsonObject("data").get("debam").getAsInt());
        // A paid order takes no new code: the refusal is shown and the screen holds no code.
        RepaymentInfoFragment again = info(Robolectric.buildActivity(OrderInfoCommonActivity.class, code.requireActivity().getIntent()).setup().get());
        // Reopening the code screen with the same intent asks for a new code. The refusal toast is
        // awaited, and the container must stay empty.
        TestBackend.await(() -> "Pesanan ini tidak perlu dibayar".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, again.infoContainer.getChildCount());
    }

    @Test
    public void extendsForTheChosenDaysWithABankCode() throws Exception {
        OrderWaitPayFragment bill = bill("081177000002");
        // The due time is read before extending, so the shift can be measured in milliseconds
        // afterwards.
        long due = plan().getAsJsonObject("data").get("eutektik").getAsLong();
        bill.zhanText.performClick();
        OrderZhanInfoActivity host = open(bill.requireActivity(), OrderZhanInfoActivity.class);
        RepaymentPlanFragment extension = (RepaymentPlanFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The extension screen opens on 7 days with a fee of 10,500, which is loaded from the
        // server.
        TestBackend.await(() -> "10,500".equals(extension.threeTv.getText().toString()));
        assertEquals("7 hari", extension.oneTv.getText().toString());

        extension.hariLayout.performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        WheelView days = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_picker_wheel);
        // Index 1 of the day wheel is 14 days. The right button confirms the pick and the fee
        // reloads.
        days.selectIndex(1, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_picker_right).performClick();
        // The fee doubles with the days, from 10,500 to 21,000. The total of 72,200 is 21,000 plus
        // 51,200, which is how far the 1,051,200 bill exceeds the 1,000,000 lent.
        TestBackend.await(() -> "21,000".equals(extension.threeTv.getText().toString()));
        assertEquals("72,200", extension.totalTv.getText().toString());
        assertEquals("14 hari", extension.oneTv.getText().toString());

        extension.makeSureBtn.performClick();
        // Confirming without the checkbox starts nothing; open() returns null once no started
        // intent is left.
        assertNull("no agreement, no payment", open(host, OrderInfoCommonActivity.class));
        extension.selectCheckBox.performClick();
        extension.makeSureBtn.performClick();
        RepaymentInfoFragment choose = info(open(host, OrderInfoCommonActivity.class));
        TestBackend.await(() -> "72,200".equals(choose.fullMoneyText.getText().toString()));
        choose.infoContainer.findViewById(R.id.order_item_repay_ok_tv).performClick();
        // Confirming with no channel chosen likewise starts no code screen.
        assertNull("no channel, no payment", open(choose.requireActivity(), OrderInfoCommonActivity.class));

        RepaymentInfoFragment code = payBy(choose, R.id.order_item_repay_bank_ll);
        TestBackend.await(() -> "72,200".equals(code.fullMoneyText.getText().toString()));
        String payCode = text(code, R.id.order_item_copy_repay_code_tv);
        // The bank code starts with a fixed prefix. The code is passed as the message, so a
        // failure prints it.
        assertTrue(payCode, payCode.startsWith("88014"));
        assertTrue(text(code, R.id.order_item_copy_tell_tv).contains("perpanjangan 14 hari"));
        TestBackend.call("POST", "channel/pay?payCode=" + payCode, null, null);
        // Paying the extension code moves the due time by 14 × 86,400,000 ms, exactly 14 days.
        assertEquals(due + 14 * 86_400_000L, plan().getAsJsonObject("data").get("eutektik").getAsLong());
    }
}
