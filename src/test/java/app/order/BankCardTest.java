/*
 * Drives the bank card screens end to end on Robolectric against the test backend. A user with a
 * loan opens the card list from the main tabs, taps the card to open its change form, and sends a
 * new number. One test changes both bank and number, then reads the change history. The other
 * shows the form's own refusals, a refusal after sending, a cancel, and a change that keeps the
 * bank. A third opens the container with an unknown key.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.id.cashaku.ui.MainTabActivity;
import com.id.cashaku.ui.MyContainerActivity;
import com.id.cashaku.ui.view.WheelView;
import com.kilkre.pinjol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.TestBackend;

/** The bank card list, its change form and the history of changes. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    /**
     * Token of the user logged in by cards, used to query the backend directly after the screens
     * act.
     */
    private String token;

    /**
     * The container picks its fragment from myFromContainerKey; setup takes the activity through
     * create, start and resume.
     */
    private static MyContainerActivity container(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyContainerActivity.class).putExtra("myFromContainerKey", key);
        return Robolectric.buildActivity(MyContainerActivity.class, intent).setup().get();
    }

    /** A certified user with a loan; the card list opened from the profile tab. */
    private BankListFragment cards(String phone) throws Exception {
        // Each test passes its own phone number. Certification, a loan detail and an applied loan
        // are set up first, so the plan screen opened next has data to show.
        token = TestBackend.loggedIn(phone);
        TestBackend.certified(token);
        TestBackend.call("POST", "loan/detail", token, "{\"productId\":\"2\",\"planologi\":1000000,\"kulintang\":14}");
        TestBackend.call("POST", "loan/apply", token, "{}");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Selecting tab index 2 brings up the repay plan fragment. The wait lasts until both it
        // and its card row exist.
        main.bottomNavigationBar.selectTabInternal(2, false, true, true);
        TestBackend.await(() -> main.repayPlanFragment != null && main.repayPlanFragment.bankOneLayout != null);
        // Tapping the card row starts MyContainerActivity. RepaymentTest.open returns that
        // activity, whose container holds the list fragment.
        main.repayPlanFragment.bankOneLayout.performClick();
        BankListFragment list = (BankListFragment) RepaymentTest.open(main, MyContainerActivity.class).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        TestBackend.await(() -> list.bankListView.getAdapter() != null);
        // Laid out so the list's rows exist as child views for getChildAt(0).
        RepaymentTest.layout(list.bankListView);
        return list;
    }

    /** The change form of the listed card, with the banks it may change to arrived. */
    private static BankCardFragment form(BankListFragment list) throws Exception {
        // Clicking the first row opens the change form in a new container activity.
        list.bankListView.getChildAt(0).performClick();
        MyContainerActivity host = RepaymentTest.open(list.requireActivity(), MyContainerActivity.class);
        BankCardFragment form = (BankCardFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // bankSelector is set once the banks to choose from have loaded.
        TestBackend.await(() -> form.bankSelector != null);
        return form;
    }

    /** Types the number twice and sends: the confirmation dialog, or null when the form refuses. */
    private static Dialog send(BankCardFragment form, String number, String confirm) {
        form.cardNumberEdit.setText(number);
        form.confirmEdit.setText(confirm);
        // The latest dialog before the click is kept so that a refusal, which opens none, can be
        // told apart from the confirmation.
        Dialog before = ShadowDialog.getLatestDialog();
        form.submitButton.performClick();
        // A refusal shows a toast instead of a dialog. The latest dialog is then unchanged, and
        // null is returned.
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    @Test
    public void changesTheCardAndListsTheOldOne() throws Exception {
        BankListFragment list = cards("081177000011");
        BankCardFragment form = form(list);
        // The form opens filled with the current card's bank and number.
        assertEquals("BCA", form.bankNameText.getText().toString());
        assertEquals("1234567890", form.cardNumberEdit.getText().toString());

        form.bankLayout.performClick();
        // Runs the main looper so the picker dialog is showing before its wheel is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WheelView banks = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_picker_wheel);
        // Index 1 is the second bank in the picker; the right button confirms it into the form.
        banks.selectIndex(1, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_picker_right).performClick();
        assertEquals("BRI", form.bankNameText.getText().toString());

        Dialog confirm = send(form, "9876543210", "9876543210");
        RecyclerView products = confirm.findViewById(R.id.modify_bank_product_rv);
        // The confirmation lists the user's products in a list that must be laid out before its
        // first row can be read. The row's icon arrives later, hence the wait.
        RepaymentTest.layout(products);
        assertEquals("Pinjam Tunai", ((TextView) products.getChildAt(0).findViewById(R.id.bank_product_item_title)).getText());
        ImageView icon = products.getChildAt(0).findViewById(R.id.bank_product_item_icon);
        TestBackend.await(() -> icon.getDrawable() != null);
        confirm.findViewById(R.id.modify_bank_ok_tv).performClick();
        // After OK the change is sent, and the activity finishing marks its success.
        TestBackend.await(() -> form.requireActivity().isFinishing());
        assertEquals("Operasi yang sukses", ShadowToast.getTextOfLatestToast());
        // The backend now lists the card under the new bank, with the number masked down to its
        // last four digits: 3210 of 9876543210.
        assertTrue(TestBackend.call("GET", "bank/cards", token, null).toString().contains("BRI \u2022\u2022\u2022\u2022 3210"));

        // The history screen is opened from the list, which stays behind the finished form.
        list.modifyHistoryText.performClick();
        BankCardHistoryFragment history = (BankCardHistoryFragment) RepaymentTest.open(list.requireActivity(), MyContainerActivity.class)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        TestBackend.await(() -> history.bankCarModifyRv.getAdapter() != null);
        RepaymentTest.layout(history.bankCarModifyRv);
        // One change makes one history row, holding the old bank, the full old number and the day
        // of the change.
        assertEquals(1, history.bankCarModifyRv.getAdapter().getItemCount());
        assertEquals("BCA", ((TextView) history.bankCarModifyRv.getChildAt(0).findViewById(R.id.bank_history_bank_tv)).getText());
        assertEquals("1234567890", ((TextView) history.bankCarModifyRv.getChildAt(0).findViewById(R.id.bank_history_account_tv)).getText());
        // The row's time is compared with today's date in yyyy/MM/dd form.
        assertEquals(new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date()),
                ((TextView) history.bankCarModifyRv.getChildAt(0).findViewById(R.id.bank_history_time_tv)).getText());
    }

    @Test
    public void refusedFormsChangeNothingAndTheBankStaysUnlessPicked() throws Exception {
        BankCardFragment form = form(cards("081177000012"));
        // An empty confirmation is refused by the form itself: no dialog, only a toast.
        assertEquals(null, send(form, "9876543210", ""));
        assertEquals("Silakan isi informasi terlebih dahulu", ShadowToast.getTextOfLatestToast());
        // Numbers that differ in their last digit are refused the same way.
        assertEquals(null, send(form, "9876543210", "9876543211"));
        assertEquals("Silakan masukkan nomor kartu yang konsisten", ShadowToast.getTextOfLatestToast());
        // A number containing a letter passes both local checks and reaches the confirmation. It
        // is refused only after OK, so the wait polls for that toast.
        send(form, "98765x3210", "98765x3210").findViewById(R.id.modify_bank_ok_tv).performClick();
        TestBackend.await(() -> "Nomor rekening hanya angka".equals(ShadowToast.getTextOfLatestToast()));
        // Cancel closes the dialog and leaves the form open.
        send(form, "9876543210", "9876543210").findViewById(R.id.modify_bank_cancel_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.requireActivity().isFinishing());
        // None of these attempts reached the history, whose data is an empty list.
        assertEquals("[]", TestBackend.call("GET", "bank/history", token, null).get("data").toString());

        // A valid number with no bank picked keeps the first bank and changes only the number.
        send(form, "9876543210", "9876543210").findViewById(R.id.modify_bank_ok_tv).performClick();
        TestBackend.await(() -> form.requireActivity().isFinishing());
        assertTrue(TestBackend.call("GET", "bank/cards", token, null).toString().contains("BCA \u2022\u2022\u2022\u2022 3210"));
    }

    @Test
    public void anUnknownKeyShowsTheSettings() {
        // A key the container does not know falls back to the settings fragment.
        assertTrue(container("myFromSomewhere").getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingFragment);
    }
}
