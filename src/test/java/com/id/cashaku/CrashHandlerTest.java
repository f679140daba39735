/*
 * Checks that crash and error reports reach TestBackend's server. A java.util.logging handler
 * collects the FINE messages that ApiServer logs for each report it receives. The helper received
 * waits until one of those messages contains the given text. The tests cover three paths: an
 * uncaught exception handled by CrashHandler, caught errors sent through ErrorUtils, and the
 * session-ending error that clears login data and restarts the app at the splash screen. The
 * handler is attached before each test and removed after it.
 */
package com.id.cashaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.id.cashaku.ui.SplashActivity;
import com.id.cashaku.ui.WebViewActivity;

import config.DebugLog;
import config.Preferences;

import error.ApiException;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import report.ErrorUtils;
import server.ApiServer;
import support.TestBackend;

/** Crash and error reports reach the server. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * ApiServer's logger. Its FINE messages are the bodies of the reports the server received.
     */
    private static final Logger SERVER = Logger.getLogger(ApiServer.class.getName());
    /**
     * A copy-on-write list, because the server thread adds to it while the test thread streams
     * over it.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final Handler log = new Handler() {
        @Override
        public void publish(LogRecord record) {
            // Only FINE records are kept, so other log output from the server does not count as a
            // report.
            if (record.getLevel() == Level.FINE) {
                received.add(record.getMessage());
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void listen() throws Exception {
        TestBackend.start();
        SERVER.setLevel(Level.FINE);
        SERVER.addHandler(log);
    }

    @After
    public void stop() {
        SERVER.removeHandler(log);
        // A null level makes the logger inherit its parent's level again, which undoes the FINE
        // level set in listen.
        SERVER.setLevel(null);
    }

    /** What the server received that contains text. */
    private List<String> received(String text) throws InterruptedException {
        // The wait comes first, so the list returned is never empty. Every matching report is
        // returned in arrival order.
        TestBackend.await(() -> received.stream().anyMatch(m -> m.contains(text)));
        return received.stream().filter(m -> m.contains(text)).collect(Collectors.toList());
    }

    @Test
    public void anUncaughtExceptionIsReportedWithTheDeviceDetailsThenEndsTheProcess() throws Exception {
        // Installed as App.onCreate installs it, over the handler that ends the process.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> ended = new CopyOnWriteArrayList<>();
        // This lambda stands in for the handler that would end the process. CrashHandler is
        // installed on top of it, and ended records what is passed on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> ended.add(error));
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        try {
            // An error no consumer took, thrown on a worker thread.
            Thread worker = new Thread(() -> {
                throw new OnErrorNotImplementedException(new IllegalStateException("crash 2801"));
            });
            worker.start();
            worker.join();
            String report = received("crash 2801").get(0);
            // The report names its kind and the app version, followed by device details on
            // separate lines.
            assertTrue(report.contains("(uncaught, app 1.0.7)"));
            assertTrue(report.contains("Android Version: 15\nBrand: "));
            assertTrue(report.contains("java.lang.IllegalStateException: crash 2801\n\tat "));
            // The report contains the stack trace of the inner IllegalStateException, and the Rx
            // wrapper's name does not appear anywhere in it.
            assertFalse(report.contains("OnErrorNotImplementedException"));
            // After reporting, the error is still handed to the earlier handler, whose message is
            // "crash 2801".
            assertEquals("crash 2801", ended.get(0).getMessage());
        } finally {
            // The earlier default handler is restored, so later tests run with the usual crash
            // behaviour.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void caughtErrorsAreReportedWithTheirCauseAndTheSessionErrorsActOnTheApp() throws Exception {
        ErrorUtils.reportThrowable(new OnErrorNotImplementedException(new IllegalArgumentException("cause 2802")));
        // One caught wrapper produces two reports. The test waits until both have arrived before
        // counting them.
        TestBackend.await(() -> received.stream().filter(m -> m.contains("cause 2802")).count() == 2);
        List<String> reports = received("cause 2802");
        // Exactly one report is marked as caught and carries the inner IllegalArgumentException as
        // its own line.
        assertEquals(1, reports.stream().filter(r -> r.contains("(caught, app 1.0.7)")
                && r.contains("\njava.lang.IllegalArgumentException: cause 2802")).count());
        // The other report carries the OnErrorNotImplementedException itself.
        assertEquals(1, reports.stream().filter(r -> r.contains("\nio.reactivex.exceptions.OnErrorNotImplementedException: ")).count());

        // A plain API error code such as 99 only shows its message in a toast.
        ErrorUtils.handleError(new ApiException(99, "Ditolak 2802"));
        assertEquals("Ditolak 2802", ShadowToast.getTextOfLatestToast());

        // An ended session: stored session cleared, the screens closed, the app started again.
        TestBackend.loggedIn("081200002801");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertFalse(screen.isFinishing());
        // Code 401 ends the session: the stored token and user id are emptied and every open
        // screen is finished.
        ErrorUtils.handleError(new ApiException(401, "Sesi berakhir"));
        assertTrue(DebugLog.getLoginToken().isEmpty() && DebugLog.getUserId().isEmpty());
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen is started from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void eventReportsCarryTheirWordsAndOneStoredKeyPerInstall() throws Exception {
        // The first event report creates the per-install key and stores it under
        // id_ca_userRandomKey.
        ErrorUtils.submitReport(3, 5, null);
        String key = Preferences.getString("id_ca_userRandomKey");
        // 36 characters is the length of a standard UUID string with hyphens.
        assertEquals(36, key.length());
        received("event fotokopi/intervensi from install " + key);
        ErrorUtils.submitReport(27, 17, null);
        received("event lincun/pijinasi from install " + key);
        // A second report reuses the stored key rather than creating a new one.
        assertEquals(key, Preferences.getString("id_ca_userRandomKey"));
    }
}
