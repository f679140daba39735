/*
 * Starts the app under Robolectric and checks what App.onCreate sets up. This covers storage, the
 * liveness library, tracking, the default crash handler and the network client, with a real call
 * to TestBackend's server. It then checks that App keeps a list of live activities: a screen is
 * added when it is created and removed when it is destroyed, and finishActivities finishes every
 * screen on the list.
 */
package com.id.cashaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.id.cashaku.ui.WebViewActivity;

import app.net.NetworkClients;
import app.net.ObserverAdapter;

import config.Preferences;

import java.util.ArrayList;
import java.util.List;

import model.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import support.TestBackend;

import io.reactivex.schedulers.Schedulers;

/** The start, App.onCreate as the host runs it (its logger: app.log.AppLoggerTest). */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateSetsUpStorageNetworkLivenessTrackingCrashesAndTheActivityList() throws Exception {
        TestBackend.start();
        // The running application is the App instance, and onCreate has already handed it to the
        // shared library holder.
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, common.LibraryHelpers.appContext);
        // A write followed by a read confirms that the preference store was initialised during
        // onCreate.
        Preferences.putString("id_ca_uuid", "u1");
        assertEquals("u1", Preferences.getString("id_ca_uuid"));
        assertSame(app, ai.advance.liveness.lib.GuardianLivenessDetectionSDK.applicationContext);
        assertTrue(ai.advance.liveness.lib.GuardianLivenessDetectionSDK.q);
        assertEquals("production", Adjust.config.environment);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        // The HTTP client and the API service reach the server.
        List<Object> replies = new ArrayList<>();
        // The call is subscribed on the IO scheduler and the replies are collected into a list.
        // await then polls until the reply arrives.
        NetworkClients.getApiService().checkStatus().subscribeOn(Schedulers.io()).subscribe(new ObserverAdapter<>(replies::add));
        TestBackend.await(() -> !replies.isEmpty());
        assertTrue(((ApiResponse) replies.get(0)).isSuccess());

        // Screens join the activity list while they live (and report their resumes to tracking);
        // finishActivities closes them all.
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class).setup();
        assertTrue(Adjust.resumed);
        // After setup the screen is resumed, so tracking shows it as resumed and it is the only
        // entry in the activity list.
        assertEquals(List.of(screen.get()), app.activities);
        // finishActivities only marks the screens as finishing. The screen stays in the list until
        // it is destroyed.
        app.finishActivities();
        assertTrue(screen.get().isFinishing());
        // Pausing ends the tracked resume, and destroying removes the screen from the list.
        screen.pause().stop().destroy();
        assertFalse(Adjust.resumed);
        assertTrue(app.activities.isEmpty());
    }
}
