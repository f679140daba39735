/*
 * Robolectric tests of the order confirmation screen and the loan detail it links to, all for a
 * certified user on TestBackend. confirm builds the screen with the same extras the product page
 * passes and waits until its option spinners are loaded. choose selects a spinner position and
 * lets the listener run. Submit outcomes are checked on the server through loan/detail and
 * order/list, and lastOrder polls for the newest current order.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.id.cashaku.ui.OrderMakeResultActivity;
import com.id.cashaku.ui.OrderMakeSureActivity;
import com.id.cashaku.ui.OrderRepayDetailActivity;
import com.kilkre.pinjol.R;

import java.text.SimpleDateFormat;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.TestBackend;

/** Order confirmation and loan detail, from a certified user's confirmation screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {
    /**
     * One backend serves the whole class, and each test uses its own phone number.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestBackend.start();
    }

    /** The confirmation screen as the product page opens it (OrderSubmitConsumer), its options loaded. */
    static OrderMakeSureActivity confirm(String productId, double amount) throws Exception {
        // The extras match those the product page sends: the product ID, the preset amount as a
        // double and two int flags set to 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderMakeSureActivity.class);
        intent.putExtra("comeProductId", productId);
        Bundle extras = new Bundle();
        extras.putDouble("comeSelectOne", amount);
        extras.putInt("comeSelectTwo", 0);
        extras.putInt("comeProductIsRe", 0);
        intent.putExtras(extras);
        OrderMakeSureActivity activity = Robolectric.buildActivity(OrderMakeSureActivity.class, intent).setup().get();
        Spinner money = activity.findViewById(R.id.order_makesure_money);
        // The amount spinner gets its adapter only after the options arrive from the server, so
        // the screen is returned only once it is usable.
        TestBackend.await(() -> money.getAdapter() != null);
        return activity;
    }

    static void choose(OrderMakeSureActivity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // Idling runs the selection listener so the screen's chosen values are updated before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submitAppliesForTheChosenAmountAndTerm() throws Exception {
        String token = TestBackend.loggedIn("081304000001");
        TestBackend.certified(token);
        OrderMakeSureActivity activity = confirm("2", 1000000);
        assertEquals(5, ((Spinner) activity.findViewById(R.id.order_makesure_money)).getAdapter().getCount());
        // Amount position 2 and term position 1 are saved on the server as 3,000,000 for 30 days,
        // as checked at the end.
        choose(activity, R.id.order_makesure_money, 2);
        choose(activity, R.id.order_makesure_day, 1);

        activity.findViewById(R.id.order_makesure_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Until the agreement box is ticked, submit only shows a toast and starts nothing.
        assertEquals("Silakan setujui perjanjian pinjaman terlebih dahulu", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        activity.findViewById(R.id.select_check_box).performClick();
        activity.findViewById(R.id.order_makesure_btn).performClick();
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderMakeResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen is opened with needScore set to true and productType set to 1 for this
        // submit.
        assertTrue(result.getBooleanExtra("needScore", false));
        assertEquals(1, result.getIntExtra("productType", -1));
        assertTrue(activity.isFinishing());

        // A one-element array lets the polling lambda store the order it found, which a local
        // variable could not do.
        JsonObject[] order = new JsonObject[1];
        TestBackend.await(() -> (order[0] = lastOrder(token)) != null);
        // The order's "longgor" value is sent as "ase" to read back the amount and term the server
        // recorded.
        JsonObject detail = TestBackend.call("POST", "loan/detail", token,
                "{\"ase\":\"" + order[0].get("longgor").getAsString() + "\"}").getAsJsonObject("data");
        assertEquals(3000000, detail.get("amount").getAsInt());
        assertEquals(30, detail.get("days").getAsInt());
    }

    /** The user's newest current order on the server, null before there is one. */
    static JsonObject lastOrder(String token) {
        // Checked exceptions are wrapped so the method can be used inside an await condition. The
        // list with status "1" is read and its first "ligih" entry is taken as the newest, or null
        // when the list is empty.
        try {
            JsonObject page = TestBackend.call("POST", "order/list", token, "{\"status\":\"1\"}").getAsJsonObject("data");
            return page.getAsJsonArray("ligih").isEmpty() ? null : page.getAsJsonArray("ligih").get(0).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void submitRefusedByTheServerStaysWithItsMessage() throws Exception {
        String token = TestBackend.loggedIn("081304000002");
        TestBackend.certified(token);
        // An active loan on product 1 is created directly on the server, so the app's own submit
        // for that product must be refused.
        TestBackend.call("POST", "loan/detail", token, "{\"productId\":\"1\",\"planologi\":500000,\"kulintang\":7}");
        TestBackend.call("POST", "loan/apply", token, null);
        OrderMakeSureActivity activity = confirm("1", 500000);
        activity.findViewById(R.id.select_check_box).performClick();
        activity.findViewById(R.id.order_makesure_btn).performClick();
        // The server's refusal message is shown, the screen stays open and nothing is started.
        TestBackend.await(() -> "Masih ada pinjaman aktif untuk produk ini".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksOnceBeforeLeaving() throws Exception {
        TestBackend.certified(TestBackend.loggedIn("081304000003"));
        OrderMakeSureActivity activity = confirm("3", 2000000);
        // The first back press only shows a confirmation dialog.
        activity.onBackPressed();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        assertFalse(activity.isFinishing());
        asked.findViewById(R.id.exit_confirm_stay_tv).performClick();
        assertFalse(asked.isShowing());
        assertFalse(activity.isFinishing());
        // After "stay" dismissed the dialog, a second back press finishes the screen without
        // showing a new dialog, so the latest dialog is still the first one.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(asked, ShadowDialog.getLatestDialog());
    }

    /** The detail link of the confirmation opens the repayment of the amount and term chosen. */
    @Test
    public void loanDetailShowsTheRepaymentOfTheChosenAmountAndTerm() throws Exception {
        TestBackend.certified(TestBackend.loggedIn("081304000004"));
        OrderMakeSureActivity activity = confirm("3", 4000000);
        // Term position 2 is the 90-day option that the expected numbers below are based on.
        choose(activity, R.id.order_makesure_day, 2);
        activity.findViewById(R.id.order_makesure_ok_money).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderRepayDetailActivity.class.getName(), intent.getComponent().getClassName());

        OrderRepayDetailActivity detail = Robolectric.buildActivity(OrderRepayDetailActivity.class, intent).setup().get();
        TestBackend.await(() -> detail.repayPlanMoneyView.length() > 0);
        // 4,000,000 for 90 days: interest 0.05 % a day (180,000) and a 3 % service fee (120,000).
        assertEquals("4,300,000", detail.repayPlanMoneyView.getText().toString());
        assertEquals("4,300,000", detail.orderItemMoneyView.getText().toString());
        // The message lists the principal and only the 3 % fee; the 180,000 in interest appears
        // only in the 4,300,000 total.
        assertEquals("Pinjaman RP 4,000,000 + biaya RP 120,000", detail.orderItemMessageView.getText().toString());
        // The due date is now plus 90 days of 86,400,000 ms each, formatted the way the screen
        // shows it.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis() + 90 * 86_400_000L),
                detail.orderItemTimeView.getText().toString());
    }
}
