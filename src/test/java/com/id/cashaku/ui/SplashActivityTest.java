/*
 * Walks the splash screen through its startup sequence. First comes the splash dialog, and on a
 * first start the agreement dialog. Next the screen checks that location is switched on, then asks
 * for seven permissions in a fixed order. Once all of them are granted, it opens the login
 * container and finishes. A refused permission, or location still off after the settings screen
 * returns, ends the app with System.exit(0). exitStatus catches that call through a
 * SecurityManager so the test JVM keeps running.
 */
package com.id.cashaku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.adjust.sdk.Adjust;
import com.kilkre.pinjol.R;

import app.dialog.AgreementDialog;
import dialog.SplashDialog;

import java.security.Permission;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The order matters: the request is compared with this list element by element, and answers
     * fills one result per entry, so index 6 is CAMERA.
     */
    private static final String[] ALL = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA};

    @BeforeClass
    public static void server() throws Exception {
        TestBackend.start();
    }

    private static void location(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        // Only the GPS provider is switched. The splash screen's location check follows this
        // setting.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** Launches the splash and taps through the splash dialog and the agreement dialog's button. */
    private static SplashActivity throughDialogs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        // The splash dialog comes first. The agreement dialog appears only after its button has
        // been clicked.
        assertTrue(first instanceof SplashDialog && first.isShowing());
        first.findViewById(R.id.splash_dialog_button).performClick();
        assertFalse(first.isShowing());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AgreementDialog && agreement.isShowing());
        agreement.findViewById(R.id.agreement_dialog_button).performClick();
        assertFalse(agreement.isShowing());
        return splash;
    }

    /**
     * Returns one result per permission in ALL, all set to the same value.
     */
    private static int[] answers(int result) {
        int[] answers = new int[ALL.length];
        java.util.Arrays.fill(answers, result);
        return answers;
    }

    @Test
    public void splashLeadsThroughItsDialogsAndThePermissionsToTheLoginContainer() throws Exception {
        location(true);
        int events = Adjust.trackedEvents.size();
        SplashActivity splash = throughDialogs();
        // Passing through the dialogs on a first start records exactly one tracking event.
        assertEquals(events + 1, Adjust.trackedEvents.size());
        // The status request runs in the background, and a StatusCheck log entry shows that it has
        // come back.
        TestBackend.await(() -> !ShadowLog.getLogsForTag("StatusCheck").isEmpty());

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(java.util.Arrays.asList(ALL), java.util.Arrays.asList(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        splash.onRequestPermissionsResult(request.requestCode, ALL, answers(PackageManager.PERMISSION_GRANTED));
        assertEquals(LoginContainerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A later start, everything granted: no first-open event, no dialog after the splash's own.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.splash_dialog_button).performClick();
        // A later start records no new event and goes straight to the login container once the
        // splash dialog's button is clicked.
        assertEquals(events + 1, Adjust.trackedEvents.size());
        assertEquals(LoginContainerActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs action, which must end the app: the status System.exit is called with (the JVM is kept alive). */
    private static int exitStatus(Runnable action) {
        // The status starts at -1 and stays there if action never calls System.exit.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is restored even if action throws something other than the exit
            // exception.
            System.setSecurityManager(previous);
        }
        return status[0];
    }

    @Test
    public void aRefusedPermissionOrLocationLeftOffEndsTheApp() {
        SplashActivity splash = throughDialogs();
        int[] refused = answers(PackageManager.PERMISSION_GRANTED);
        // Only CAMERA is refused, and that single refusal is enough to end the app.
        refused[6] = PackageManager.PERMISSION_DENIED;
        int code = shadowOf(splash).getLastRequestedPermission().requestCode;
        assertEquals(0, exitStatus(() -> splash.onRequestPermissionsResult(code, ALL, refused)));
        assertTrue(splash.isFinishing());

        // Location off: the agreement leads to the location settings; back with it on, the
        // permissions are asked; back with it still off, the app ends.
        location(false);
        SplashActivity off = throughDialogs();
        // With location off, the agreement opens the location settings under request code 2033
        // instead of asking for permissions.
        ShadowActivity.IntentForResult settings = shadowOf(off).getNextStartedActivityForResult();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.intent.getAction());
        assertEquals(2033, settings.requestCode);
        assertNull(shadowOf(off).getLastRequestedPermission());
        location(true);
        // Even a cancelled result leads to the permission request, because only the current
        // location state is checked.
        shadowOf(off).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNotNull(shadowOf(off).getLastRequestedPermission());
        location(false);
        // With location still off when the settings screen returns, the app ends with status 0.
        assertEquals(0, exitStatus(() -> shadowOf(off).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)));
        assertTrue(off.isFinishing());
    }
}
