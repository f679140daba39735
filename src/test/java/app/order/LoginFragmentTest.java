/*
 * Robolectric tests of login, password reset and logout that run against TestBackend, whose state
 * is checked directly through TestBackend.call. Each test registers a user on the server and
 * either blanks the app's stored token and user ID, or keeps a live session when it starts from
 * the settings screen. The login container is built and then moved from its register screen to
 * login. Fields are found inside the current fragment's container and filled, and the outcome is
 * read from toasts, the activities that were started and the server's answer to the stored token.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.dialog.CaptchaDialog;
import app.response.TokenResponse;

import com.google.gson.Gson;
import com.id.cashaku.ui.LoginContainerActivity;
import com.id.cashaku.ui.MainTabActivity;
import com.id.cashaku.ui.MyContainerActivity;
import com.kilkre.pinjol.R;

import config.DebugLog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import support.TestBackend;

/** Login, forget password and logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    /**
     * One backend serves every test in the class, which is why each test uses its own phone
     * number.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestBackend.start();
    }

    /** A user registered on the server (password "rahasia1") with no session in the app. */
    private static void registered(String phone) throws Exception {
        // The user and a session exist on the server, but blanking the local token and user ID
        // makes the app behave as if it were logged out.
        TestBackend.loggedIn(phone);
        DebugLog.setToken("");
        DebugLog.setUserId("");
    }

    private static TextView view(LoginContainerActivity container, int id) {
        // Views are looked up inside the fragment container so that only the fragment now shown is
        // searched.
        return (TextView) container.findViewById(R.id.fragment_container).findViewById(id);
    }

    /** The container as the splash opens it, and the register screen's way to login. */
    private static LoginContainerActivity loginScreen() {
        // The container opens on the register screen, and the tap swaps in the login fragment.
        // Idling commits that transaction before any field is looked up.
        LoginContainerActivity container = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
        view(container, R.id.register_come_in).performClick();
        ShadowLooper.idleMainLooper();
        return container;
    }

    private static void login(LoginContainerActivity container, String phone, String password) {
        view(container, R.id.login_phone_edit_text).setText(phone);
        view(container, R.id.login_password_edit_text).setText(password);
        view(container, R.id.login_button).performClick();
    }

    @Test
    public void logsInWithPhoneAndPasswordAndOpensTheMainTabs() throws Exception {
        String phone = "081200000401";
        registered(phone);
        LoginContainerActivity container = loginScreen();
        login(container, phone, "rahasia1");
        // A successful login finishes the container once the server answers, so the test waits for
        // that.
        TestBackend.await(container::isFinishing);
        assertEquals(MainTabActivity.class.getName(), CertifySteps.next(container).getComponent().getClassName());
        // Code 0 shows that the token the app stored after login is one the server accepts.
        assertEquals(0, TestBackend.call("GET", "user/account", DebugLog.getLoginToken(), null).get("code").getAsInt());
    }

    @Test
    public void refusesAnEmptyFieldOrAWrongPassword() throws Exception {
        String phone = "081200000402";
        registered(phone);
        LoginContainerActivity container = loginScreen();
        // An empty phone or an empty password is rejected locally, so those toasts can be checked
        // right away; only the wrong password needs the server round trip.
        login(container, "", "rahasia1");
        assertEquals("Silakan masukkan nomor ponsel Anda terlebih dahulu", ShadowToast.getTextOfLatestToast());
        login(container, phone, "");
        assertEquals("Masukkan kata sandi", ShadowToast.getTextOfLatestToast());
        login(container, phone, "salah123");
        TestBackend.await(() -> "Kata sandi salah".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(container.isFinishing());
        // A refused login leaves the screen open and stores no token.
        assertTrue(DebugLog.getLoginToken().isEmpty());
    }

    @Test
    public void resetsThePasswordWithAnSmsCodeThenLogsInWithTheNewOne() throws Exception {
        String phone = "081200000403";
        registered(phone);
        LoginContainerActivity container = loginScreen();
        view(container, R.id.login_forget_password_tv).performClick();
        ShadowLooper.idleMainLooper();
        view(container, R.id.register_vcode_button).performClick();
        // An empty phone is refused before any request is made, and no loading dialog may be left
        // on screen.
        assertEquals("Silakan masukkan nomor ponsel Anda terlebih dahulu", ShadowToast.getTextOfLatestToast());
        assertFalse("no loading left up", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        view(container, R.id.forget_password_phone_edit_text).setText(phone);
        view(container, R.id.register_vcode_button).performClick();
        // Both conditions must hold: the server has issued a code, and the button is disabled
        // while its countdown runs.
        TestBackend.await(() -> TestBackend.smsCode(phone) != null && !view(container, R.id.register_vcode_button).isClickable());
        // One code per tap.
        assertEquals(1, TestBackend.call("POST", "sms/count", null, "{\"phone\":\"" + phone + "\",\"type\":\"reset_pwd\"}")
                .get("data").getAsInt());
        view(container, R.id.register_vcode_edit_text).setText(TestBackend.smsCode(phone));
        view(container, R.id.forget_password_one_edit_text).setText("baru1234");
        view(container, R.id.forget_password_two_edit_text).setText("baru1234");
        view(container, R.id.forget_password_come_in).performClick();
        // Back at the login screen it came from.
        TestBackend.await(() -> view(container, R.id.login_button) != null);
        // The old password must now fail and the new one must succeed, which proves the reset
        // reached the server.
        login(container, phone, "rahasia1");
        TestBackend.await(() -> "Kata sandi salah".equals(ShadowToast.getTextOfLatestToast()));
        login(container, phone, "baru1234");
        TestBackend.await(container::isFinishing);
        assertEquals(MainTabActivity.class.getName(), CertifySteps.next(container).getComponent().getClassName());
    }

    @Test
    public void aResetKeyThatCannotBeReadSendsNoPassword() throws Exception {
        String phone = "081200000406";
        registered(phone);
        LoginContainerActivity container = loginScreen();
        view(container, R.id.login_forget_password_tv).performClick();
        ShadowLooper.idleMainLooper();
        view(container, R.id.forget_password_phone_edit_text).setText(phone);
        view(container, R.id.register_vcode_button).performClick();
        TestBackend.await(() -> TestBackend.smsCode(phone) != null);
        ForgetPasswordFragment fragment = (ForgetPasswordFragment) container.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The consumer is called directly with a response whose public key cannot be parsed, the
        // same path the server's key answer would take.
        new PasswordResetConsumer(fragment, "baru1234", TestBackend.smsCode(phone))
                .accept(new Gson().fromJson("{\"publicKey\":\"bukan-kunci\"}", TokenResponse.class));
        // Twenty rounds of idling with a 50 ms sleep (about one second) give any background work
        // time to post its result before the check.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Login with the old password still returns code 0, so no new password was sent.
        assertEquals(0, TestBackend.call("POST", "user/login", null, "{\"phone\":\"" + phone + "\",\"password\":\"rahasia1\"}")
                .get("code").getAsInt());
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginContainer() throws Exception {
        String token = TestBackend.loggedIn("081200000404");
        Application app = RuntimeEnvironment.getApplication();
        // The settings screen as the profile's settings row opens it.
        MyContainerActivity settings = Robolectric.buildActivity(MyContainerActivity.class, new Intent(app, MyContainerActivity.class)).setup().get();
        // The logout row finishes the settings screen once the server has ended the session.
        settings.findViewById(R.id.setting_tab_three_rl).performClick();
        TestBackend.await(settings::isFinishing);
        // 401 for the old token shows the logout reached the server, not just the local store.
        assertEquals(401, TestBackend.call("GET", "user/account", token, null).get("code").getAsInt());
        assertTrue(DebugLog.getLoginToken().isEmpty());
        assertTrue(DebugLog.getUserId().isEmpty());
        // The next start is read from the application's queue, where the login container is opened
        // with "Login" as its origin.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Login", next.getStringExtra("loginContainerFrom"));
    }

    @Test
    public void changingThePasswordFromSettingsAsksBeforeTheFourthCodeThenEndsTheSession() throws Exception {
        String phone = "081200000405";
        String token = TestBackend.loggedIn(phone);
        // Three reset codes are requested directly from the server, so the app's tap is the fourth
        // request of this type.
        for (int i = 0; i < 3; i++) {
            TestBackend.call("POST", "sms/send", null, "{\"phone\":\"" + phone + "\",\"type\":\"reset_pwd\"}");
        }
        Application app = RuntimeEnvironment.getApplication();
        MyContainerActivity settings = Robolectric.buildActivity(MyContainerActivity.class, new Intent(app, MyContainerActivity.class)).setup().get();
        settings.findViewById(R.id.setting_modify_password_rl).performClick();
        Intent change = shadowOf(settings).getNextStartedActivity();
        assertEquals("forgetPassword", change.getStringExtra("loginContainerFrom"));
        LoginContainerActivity container = Robolectric.buildActivity(LoginContainerActivity.class, change).setup().get();

        view(container, R.id.forget_password_phone_edit_text).setText(phone);
        String third = TestBackend.smsCode(phone);
        view(container, R.id.register_vcode_button).performClick();
        // On the fourth request a captcha dialog appears first, and the code is unchanged until
        // the dialog is confirmed.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
        assertEquals(third, TestBackend.smsCode(phone));
        ShadowDialog.getLatestDialog().findViewById(R.id.captcha_dialog_confirm).performClick();
        TestBackend.await(() -> !third.equals(TestBackend.smsCode(phone)));

        view(container, R.id.register_vcode_edit_text).setText(TestBackend.smsCode(phone));
        view(container, R.id.forget_password_one_edit_text).setText("baru1234");
        view(container, R.id.forget_password_two_edit_text).setText("baru4321");
        view(container, R.id.forget_password_come_in).performClick();
        // Passwords that do not match are refused locally before any request.
        assertEquals("Kedua kata sandi yang di masukan tidak cocok", ShadowToast.getTextOfLatestToast());
        view(container, R.id.forget_password_two_edit_text).setText("baru1234");
        view(container, R.id.forget_password_come_in).performClick();
        // Changing the password ends the session: the local token is cleared, the old token is
        // refused, and both the reset and settings screens close.
        TestBackend.await(() -> DebugLog.getLoginToken().isEmpty());
        assertEquals(401, TestBackend.call("GET", "user/account", token, null).get("code").getAsInt());
        assertTrue(container.isFinishing() && settings.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Login", next.getStringExtra("loginContainerFrom"));
    }
}
