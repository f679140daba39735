/*
 * Walks the sign-up screen inside LoginContainerActivity against the test backend: phone entry,
 * the SMS code with its resend countdown, the password, and where the app goes afterwards.
 * RxJava's computation scheduler is replaced by a TestScheduler before each activity is built, so
 * countdowns move only when the test advances the clock and idles the main looper. The handler is
 * reset after each test. sendCode and codeSent type a number, then wait until the backend holds a
 * code for it and the resend button is locked. The tests cover the success path and the refusals:
 * an empty number, a taken number, the captcha before a fourth code, and a wrong code.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.dialog.CaptchaDialog;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.common.api.Status;

import com.id.cashaku.ui.CertifyActivity;
import com.id.cashaku.ui.LoginContainerActivity;
import com.id.cashaku.ui.MainTabActivity;
import com.kilkre.pinjol.R;

import config.DebugLog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {
    /** The clock of the resend countdowns. */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Rebuilt for each test in open(), so no state from one test's activity carries into the next.
     */
    private LoginContainerActivity container;
    /**
     * The fragment container view. All field lookups go through it, so they find the register
     * fragment's views.
     */
    private View screen;

    @BeforeClass
    public static void server() throws Exception {
        TestBackend.start();
    }

    @Before
    public void open() {
        // Must run before the activity is built, so the countdown the fragment schedules runs on
        // the test clock instead of real time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // The container as the splash opens it.
        container = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
        screen = container.findViewById(R.id.fragment_container);
    }

    @After
    public void resetClock() {
        // Clears the scheduler handler so later test classes get the real computation scheduler.
        RxJavaPlugins.reset();
    }

    private TextView view(int id) {
        return (TextView) screen.findViewById(id);
    }

    /** Types phone and taps next: the phone check, the count, the code sent and the countdown. */
    private void sendCode(String phone) throws Exception {
        view(R.id.register_phone_edit_text).setText(phone);
        codeSent(phone);
    }

    private void codeSent(String phone) throws Exception {
        view(R.id.register_send).performClick();
        // Both conditions are needed. The code existing on the backend shows the send went
        // through, and the unclickable resend button shows the countdown has started.
        TestBackend.await(() -> TestBackend.smsCode(phone) != null && !view(R.id.register_vcode_button).isClickable());
    }

    private void countdownEnds() {
        // Sixty seconds covers a whole countdown. Idling the main looper then runs the UI work
        // queued on the main thread, after which the resend button is clickable again.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registersWithTheSmsCodeAndPasswordThenOpensCertification() throws Exception {
        // The phone-number hint offers the device's number; the user picks it.
        String phone = "081200000301";
        // Building the container already started the phone-number hint request for a result. The
        // test answers it with a Credential whose id is the number, as the picker would.
        ShadowActivity.IntentForResult hint = shadowOf(container).getNextStartedActivityForResult();
        assertEquals(CredentialsClient.ACTION_HINT, hint.intent.getAction());
        container.onActivityResult(hint.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("com.google.android.gms.credentials.Credential", new Credential(phone)));
        assertEquals(phone, view(R.id.register_phone_edit_text).getText().toString());
        codeSent(phone);
        // Once the code is sent, the phone field hides and the code row shows.
        assertEquals(View.GONE, view(R.id.register_phone_edit_text).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.verification_code_ll).getVisibility());
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // After 15 of the 60 seconds have passed, the button reads 60 − 15 = 45.
        assertEquals("45", view(R.id.register_vcode_button).getText().toString());

        // The SMS retriever hears the message; the user lets the app read it and the code fills in.
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.USER_CONSENT");
        // Granting the sender permission lets the broadcast reach a receiver registered with that
        // permission. A Status of code 0 marks a successful retrieval.
        shadowOf(container.getApplication()).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND");
        container.sendBroadcast(new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", new Status(0, null))
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT", consent));
        ShadowLooper.idleMainLooper();
        // The receiver starts the consent intent for a result. Answering it with the whole message
        // text makes the screen pull the code out of the sentence.
        ShadowActivity.IntentForResult asked = shadowOf(container).getNextStartedActivityForResult();
        assertEquals(consent.getAction(), asked.intent.getAction());
        container.onActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "Kode Anda: " + TestBackend.smsCode(phone) + ", berlaku 5 menit."));
        assertEquals(TestBackend.smsCode(phone), view(R.id.register_vcode_edit_text).getText().toString());

        // With the code filled in, the same send button now submits the registration.
        view(R.id.register_phone_password_et).setText("rahasia1");
        view(R.id.register_send).performClick();
        // Registration ends by finishing the container and starting certification. The token and
        // user id stored in DebugLog must then be accepted by the backend, where code 0 marks
        // success.
        TestBackend.await(() -> container.isFinishing());
        assertEquals(CertifyActivity.class.getName(), CertifySteps.next(container).getComponent().getClassName());
        assertFalse(DebugLog.getLoginToken().isEmpty());
        assertFalse(DebugLog.getUserId().isEmpty());
        assertEquals(0, TestBackend.call("GET", "user/account", DebugLog.getLoginToken(), null).get("code").getAsInt());

        // The next start, with the session stored, goes straight to the main tabs.
        LoginContainerActivity again = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
        // A second container built while the session is stored skips the register screen entirely
        // and finishes at once.
        assertEquals(MainTabActivity.class.getName(), CertifySteps.next(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusesEmptyOrTakenNumbersAsksBeforeTheFourthCodeAndShowsAWrongCode() throws Exception {
        // With the phone field empty, send is refused locally with a toast and the phone step
        // stays visible.
        view(R.id.register_send).performClick();
        assertEquals("Silakan masukkan nomor ponsel Anda terlebih dahulu", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.register_phone_edit_text).getVisibility());

        String taken = "081200000302";
        // Signing this number in first gives it an account, so the backend refuses to send a code
        // for it.
        TestBackend.loggedIn(taken);
        view(R.id.register_phone_edit_text).setText(taken);
        view(R.id.register_send).performClick();
        TestBackend.await(() -> "Nomor ponsel sudah terdaftar".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, view(R.id.register_phone_edit_text).getVisibility());

        String phone = "081200000303";
        sendCode(phone);
        // sendCode sent code 1; the loop sends codes 2 and 3, each only after its countdown ends.
        // Each time it waits for the backend to hold a new code and for the button to lock again.
        for (int sent = 2; sent <= 3; sent++) {
            String before = TestBackend.smsCode(phone);
            countdownEnds();
            assertTrue(view(R.id.register_vcode_button).isClickable());
            assertEquals(container.getString(R.string.register_send), view(R.id.register_vcode_button).getText().toString());
            view(R.id.register_vcode_button).performClick();
            TestBackend.await(() -> !before.equals(TestBackend.smsCode(phone)) && !view(R.id.register_vcode_button).isClickable());
        }
        // Three codes sent: the fourth is asked for first.
        String third = TestBackend.smsCode(phone);
        countdownEnds();
        view(R.id.register_vcode_button).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
        Dialog captcha = ShadowDialog.getLatestDialog();
        // Until the captcha is confirmed, the backend still holds the third code, so no fourth
        // code has been sent yet.
        assertEquals(third, TestBackend.smsCode(phone));
        // Confirming closes the dialog, and only then is the fourth code sent. After that the
        // remind text hides.
        captcha.findViewById(R.id.captcha_dialog_confirm).performClick();
        assertFalse(captcha.isShowing());
        TestBackend.await(() -> !third.equals(TestBackend.smsCode(phone)));
        TestBackend.await(() -> view(R.id.register_send_remind_tv).getVisibility() == View.GONE);

        String code = TestBackend.smsCode(phone);
        // Picks whichever of 000000 and 111111 differs from the real code, so the entered code is
        // always wrong.
        view(R.id.register_vcode_edit_text).setText(code.equals("000000") ? "111111" : "000000");
        view(R.id.register_phone_password_et).setText("rahasia1");
        view(R.id.register_send).performClick();
        TestBackend.await(() -> "Kode verifikasi salah atau kedaluwarsa".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the container open for another try.
        assertFalse(container.isFinishing());
    }
}
