/*
 * Drives each certification form (personal info, work info, contacts, bank card) through a real
 * CertifyActivity against the test backend. Each test first submits an incomplete form and expects
 * the fill-in toast, then completes the form and expects both the next screen and the server's
 * record of the step. CertifySteps opens the activity, turns the picker wheels and checks the
 * outcome, while submit ties one click to either of the two results. The contacts test registers
 * PhoneBook as the contacts provider before opening the screen, so picked contacts resolve to
 * canned rows. Each test logs in its own number, so the done check reads only that user's steps.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import com.id.cashaku.ui.CertifyActivity;
import com.kilkre.pinjol.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import support.TestBackend;

/** The personal info, work info, contacts and bank steps, each checked and submitted. */
@RunWith(RobolectricTestRunner.class)
public class CertifyFormsJobTest {
    /**
     * The toast every form here shows when a field is missing; submit compares against it exactly,
     * so new wording in the app fails every incomplete-form check.
     */
    private static final String FILL = "Silakan isi informasi terlebih dahulu";

    /** The phone book: contact 1 and 2 with their numbers as the phone formats them. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The picked URI ends in the contact index the test appended, 1 or 2; any segment
            // other than "1" yields the second contact's row.
            boolean first = uri.getLastPathSegment().equals("1");
            // The cursor takes whatever projection the fragment asked for and the row fills it by
            // position, so that projection must hold two columns with the name first; any other
            // count makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(columns);
            // The numbers carry dashes and spaces so the test can see the fragment strip them, for
            // example "0811-222 333" stored as "0811222333".
            cursor.addRow(new Object[] {first ? "Budi" : "Rina", first ? "0811-222 333" : "0812 444 555"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Submits; with FILL the form is refused on the phone, else the step is done and the next one opens. */
    private static void submit(View button, String token, String step, boolean complete) throws Exception {
        // Clearing the toasts first means the refusal check reads this click's toast; a stale FILL
        // toast from an earlier submit would otherwise pass even if the form went through.
        ShadowToast.reset();
        button.performClick();
        if (!complete) {
            assertEquals(FILL, ShadowToast.getTextOfLatestToast());
            return;
        }
        // The button's context is the hosting CertifyActivity, whose started intents
        // CertifySteps.next reads.
        Activity screen = (Activity) button.getContext();
        // next waits for the server's answer and skips intents with no component, so only a real
        // screen counts as the next step.
        Intent next = CertifySteps.next(screen);
        assertEquals(CertifyActivity.class.getName(), next.getComponent().getClassName());
        // In every test here a finished step leads back to CertifyActivity at the identify step.
        assertEquals("identify", next.getStringExtra("comeCertifyType"));
        assertTrue(screen.isFinishing());
        // Passes only once product 1's detail on the server shows this step with status "1" for
        // this token.
        assertTrue(CertifySteps.done(token, step));
    }

    @Test
    public void personalInfo() throws Exception {
        String token = TestBackend.loggedIn("081500000301");
        CertifyInfoFragment form = CertifySteps.fragment(CertifySteps.open("selfInfo"));
        // The three lists come from server responses after the fragment loads; opening a picker
        // before they arrive would turn an empty wheel.
        TestBackend.await(() -> form.optionList.size() > 0 && form.secondaryOptionList.size() > 0 && form.areaList.size() > 0);
        assertEquals(View.VISIBLE, form.area.getVisibility());
        form.provinsi_rl.performClick();
        CertifySteps.pick(1);
        form.kotaRl.performClick();
        CertifySteps.pick(1);
        form.regionRl.performClick();
        // pick(0) confirms the wheel's current row without dragging it.
        CertifySteps.pick(0);
        form.address.setText("Jl. Melati 1");
        form.birthdayRl.performClick();
        CertifySteps.pick(3);
        form.eduRl.performClick();
        CertifySteps.pick(2);
        // Marital status is still unset here, so this submit must be refused.
        submit(form.selfBtn, token, "selfInfo", false);
        form.merryRl.performClick();
        CertifySteps.pick(1);
        // the years run from 45 to 18 years back
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 42), form.birthday.getText().toString());
        assertEquals("SMA/SMK", form.edu.getText().toString());
        assertEquals("Menikah", form.mert.getText().toString());
        // Compared against the fragment's own district list, so the test holds for whatever
        // districts the server sends for the chosen city.
        assertEquals(form.districtNames.get(0), form.region.getText().toString());
        submit(form.selfBtn, token, "selfInfo", true);
    }

    @Test
    public void workInfo() throws Exception {
        String token = TestBackend.loggedIn("081500000302");
        CertifyWorkFragment form = CertifySteps.fragment(CertifySteps.open("jobInfo"));
        TestBackend.await(() -> form.jobList.size() > 0 && form.salaryList.size() > 0);
        form.workRow.performClick();
        CertifySteps.pick(3);
        form.earnRow.performClick();
        CertifySteps.pick(1);
        form.companyEdit.setText("Toko Maju");
        form.companyAddressEdit.setText("Pasar Baru");
        // The company phone is still empty, so this submit must be refused.
        submit(form.submitButton, token, "jobInfo", false);
        form.companyPhoneEdit.setText("0215550000");
        assertEquals("Pedagang", form.workText.getText().toString());
        assertEquals("Rp 3-5 juta", form.earnText.getText().toString());
        submit(form.submitButton, token, "jobInfo", true);
    }

    @Test
    public void contactsFromThePhoneBook() throws Exception {
        // Registered under the contacts authority before the activity opens, so the fragment's
        // query of a picked phone URI reaches PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        String token = TestBackend.loggedIn("081500000303");
        CertifyActivity screen = CertifySteps.open("contacts");
        ContactsFragment form = CertifySteps.fragment(screen);
        TestBackend.await(() -> form.relationOptions.size() > 0);
        screen.findViewById(R.id.contact_one_relation_rl).performClick();
        CertifySteps.pick(0);
        screen.findViewById(R.id.contact_two_relation_rl).performClick();
        CertifySteps.pick(3);
        ShadowActivity shadow = shadowOf(screen);
        // The incomplete submit sits after the first picker opens but before its result arrives,
        // so at that moment no contact has a number.
        for (int contact = 1; contact <= 2; contact++) {
            screen.findViewById(contact == 1 ? R.id.contact_one_name_rl : R.id.contact_two_name_rl).performClick();
            // Each name row must start an ACTION_PICK intent; reading it here removes it, so the
            // next pass sees the second picker.
            ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
            if (contact == 1) {
                submit(form.submitButton, token, "contacts", false);
            }
            // RESULT_OK with a phone URI whose last segment is the contact index, which PhoneBook
            // maps to its row.
            shadow.receiveResult(picker.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "" + contact)));
        }
        assertEquals("Budi", form.contactOneNameTv.getText().toString());
        assertEquals("0811222333", form.contactOnePhone);
        assertEquals("Teman", form.contactTwoSecondTitleTv.getText().toString());
        assertEquals("0812444555", form.contactTwoPhone);
        // Drains every intent queued so far, so the next lookup returns only what the final submit
        // starts.
        CertifySteps.forgetStarted();
        submit(form.submitButton, token, "contacts", true);
    }

    @Test
    public void bankAccount() throws Exception {
        String token = TestBackend.loggedIn("081500000304");
        CertifyBankFragment form = CertifySteps.fragment(CertifySteps.open("bankCard"));
        // Waits for the server's bank-card data before typing, so nothing the test enters is
        // replaced when it loads.
        TestBackend.await(() -> form.certifyInfo != null);
        form.cardNumberInput.setText("1234567890");
        // No bank is chosen yet, so this submit must be refused.
        submit(form.submitButton, token, "bankCard", false);
        form.bankRow.performClick();
        CertifySteps.pick(2);
        assertEquals("Mandiri", form.bankText.getText().toString());
        // The confirmation differs from the card number only in its last digit, which must raise
        // the mismatch toast rather than the fill-in one.
        form.confirmCardInput.setText("1234567891");
        form.submitButton.performClick();
        assertEquals("Silakan masukkan nomor kartu yang konsisten", ShadowToast.getTextOfLatestToast());
        // Runs any posted work so a request the click might queue would be settled before the
        // server is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A mismatched card number must leave the step undone on the server.
        assertFalse(CertifySteps.done(token, "bankCard"));
        form.confirmCardInput.setText("1234567890");
        submit(form.submitButton, token, "bankCard", true);
    }
}
