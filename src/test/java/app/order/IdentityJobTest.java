/*
 * Robolectric tests of the identity step, each of which logs a user into TestBackend, opens the
 * "identify" step and drives its two captures through the real screens. The liveness screen
 * (captureFace) and the in-app OCR camera (openCamera, then takePhoto) are each started for a
 * result, built as their own activities and then have their result handed back to the hosting
 * activity by hand. Only that hand-off lets the fragment see the outcome. The static
 * FaceDataTask.failureCode forces a liveness failure and is shared by every test, so it is cleared
 * after each one.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import ai.advance.liveness.lib.FaceDataTask;
import ai.advance.liveness.sdk.activity.LivenessActivity;

import com.id.cashaku.ui.CertifyActivity;
import com.id.cashaku.ui.OcrCameraActivity;
import com.kilkre.pinjol.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import support.TestBackend;

/** The identity step with its liveness capture and ID card photo (OCR). */
@RunWith(RobolectricTestRunner.class)
public class IdentityJobTest {

    /**
     * Runs after every test, including failed ones, so a failure code forced by one test never
     * reaches the next test in the same JVM.
     */
    @After
    public void passAgain() {
        FaceDataTask.failureCode = null;
    }

    /**
     * Creates a server-side session for the phone, opens the certify screen at the "identify" step
     * and returns its fragment once the face row is visible, which means the screen has loaded.
     */
    private static FaceCertifyFragment openIdentity(String phone) throws Exception {
        TestBackend.loggedIn(phone);
        FaceCertifyFragment fragment = CertifySteps.fragment(CertifySteps.open("identify"));
        TestBackend.await(() -> fragment.faceInfoLayout.getVisibility() == View.VISIBLE);
        return fragment;
    }

    /** Taps the face capture and runs the liveness screen it opens until it closes; its result goes back. */
    private static Activity captureFace(FaceCertifyFragment fragment) throws Exception {
        ShadowActivity host = shadowOf(fragment.requireActivity());
        fragment.faceInfoLayout.performClick();
        // The tap starts the liveness screen asynchronously, so the test polls instead of reading
        // the queue at once.
        TestBackend.await(() -> host.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = host.getNextStartedActivityForResult();
        // The fragment must start the liveness screen for a result with request code 1000; the
        // same intent is later used to route the result back.
        assertEquals(1000, started.requestCode);
        // Building the activity from the intent that was actually started means it runs with
        // exactly the extras the fragment supplied.
        Activity liveness = Robolectric.buildActivity(LivenessActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the actions; then the check's own thread
        // Any alert the liveness screen shows (such as its result prompt) is confirmed with the
        // positive button, and polling goes on until the screen finishes itself.
        TestBackend.await(() -> {
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            return liveness.isFinishing();
        });
        // Robolectric does not deliver results between activities it built separately, so the
        // result code and intent are passed to the host by hand.
        host.receiveResult(started.intent, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        return liveness;
    }

    /** Taps the ID card photo; the camera permission is answered with granted. */
    private static ShadowActivity.IntentForResult openCamera(FaceCertifyFragment fragment, boolean granted) throws Exception {
        ShadowActivity host = shadowOf(fragment.requireActivity());
        fragment.pictureInfoLayout.performClick();
        // The permission request comes after the tap, so the test waits for it before answering.
        TestBackend.await(() -> host.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = host.getLastRequestedPermission();
        // Discards the permission dialog entry from the started queue so that the final call
        // returns only what the fragment starts after the answer.
        host.getNextStartedActivityForResult(); // the system's permission dialog
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Answering through the activity simulates the user's choice with the same request code
        // and permission array that were asked for.
        fragment.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // This is null when nothing was started; the refusal test relies on that to show a denied
        // permission opens no camera.
        return host.getNextStartedActivityForResult();
    }

    /** The in-app camera: the surface comes up, the shutter takes the next preview frame. */
    private static void takePhoto(FaceCertifyFragment fragment, ShadowActivity.IntentForResult started) throws Exception {
        // The camera is expected under request code 1001, which keeps it apart from the liveness
        // result.
        assertEquals(1001, started.requestCode);
        OcrCameraActivity camera = Robolectric.buildActivity(OcrCameraActivity.class, started.intent).setup().get();
        // The preview's SurfaceView has a fake holder, and its callbacks must be fired by hand for
        // the camera to open.
        ShadowSurfaceView.FakeSurfaceHolder surface = ((ShadowSurfaceView) Shadow.extract(
                camera.findViewById(R.id.ocr_camera_preview))).getFakeSurfaceHolder();
        // Iterating over an array copy means a callback that adds or removes holder callbacks
        // cannot disturb the loop.
        for (SurfaceHolder.Callback callback : surface.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(surface);
        }
        // to the background and back: the surface goes, comes again and the camera opens again
        Camera first = app.util.AppHelper.camera;
        for (SurfaceHolder.Callback callback : surface.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceDestroyed(surface);
        }
        for (SurfaceHolder.Callback callback : surface.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(surface);
        }
        // A different Camera object proves the destroy released the old camera and the second
        // create opened a new one.
        assertNotSame(first, app.util.AppHelper.camera);
        camera.findViewById(R.id.ocr_camera_take_btn).performClick();
        Camera device = app.util.AppHelper.camera;
        Camera.Size size = device.getParameters().getPreviewSize();
        // The frame is sized like a YUV 4:2:0 preview buffer at 1.5 bytes a pixel, so a 640×480
        // preview gives 640·480·3/2 = 460,800 bytes.
        shadowOf(device).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        TestBackend.await(camera::isFinishing);
        // The camera returns the saved photo's path under "image_path", and the upload reads that
        // file.
        assertTrue(shadowOf(camera).getResultIntent().getStringExtra("image_path").endsWith(".jpg"));
        shadowOf(fragment.requireActivity()).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the start command's graphics: the photo is decoded from its file
    public void faceAndIdCardUploadedThenSubmittedToTheNextStep() throws Exception {
        FaceCertifyFragment fragment = openIdentity("081500000201");
        captureFace(fragment);
        // The face success mark appears only after the liveness result has been handled.
        TestBackend.await(() -> fragment.faceSuccessImage.getVisibility() == View.VISIBLE);

        takePhoto(fragment, openCamera(fragment, true));
        TestBackend.await(() -> fragment.pictureSuccessImage.getVisibility() == View.VISIBLE);
        // The name and the 16-digit ID number come from the backend's OCR answer for the uploaded
        // photo.
        assertEquals("Siti Aminah", fragment.nameEdit.getText().toString());
        assertEquals(16, fragment.idNumberEdit.length());
        assertNotNull(fragment.pictureImage.getDrawable());

        // the server checks the number the user corrected
        fragment.idNumberEdit.setText("317401234567000");
        // With 15 digits the submit is refused with a toast, and the test waits for that toast
        // because it arrives asynchronously.
        fragment.recommendButton.performClick();
        TestBackend.await(() -> "NIK harus 16 angka".equals(ShadowToast.getTextOfLatestToast()));
        fragment.idNumberEdit.setText("3174012345670001");
        CertifySteps.forgetStarted();
        fragment.recommendButton.performClick();
        // A valid number leads to the contacts step, and the identity screen closes itself.
        Intent next = CertifySteps.next(fragment.requireActivity());
        assertEquals(CertifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("contacts", next.getStringExtra("comeCertifyType"));
        assertTrue(fragment.requireActivity().isFinishing());
    }

    @Test
    public void nothingIsSentUntilPhotoNameAndIdNumberAreThere() throws Exception {
        FaceCertifyFragment fragment = openIdentity("081500000202");
        fragment.nameEdit.setText("Siti Aminah");
        fragment.idNumberEdit.setText("3174012345670001");
        // With no photo uploaded, typed fields are not enough and the refusal toast is shown
        // synchronously.
        fragment.recommendButton.performClick();
        assertEquals("Silakan isi informasi terlebih dahulu", ShadowToast.getTextOfLatestToast());
        // Pending main-thread work runs first, so a start posted late would still be seen by the
        // null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(fragment.requireActivity()).peekNextStartedActivity());

        // a refused camera permission opens no camera
        assertNull(openCamera(fragment, false));
    }

    @Test
    public void aFailedUploadOfAnEndedSessionGoesBackToTheStart() throws Exception {
        FaceCertifyFragment fragment = openIdentity("081500000204");
        ShadowActivity.IntentForResult camera = openCamera(fragment, true);
        // Logging out on the server before the shutter is tapped makes the photo upload run with
        // an ended session.
        TestBackend.call("POST", "user/logout", config.DebugLog.getLoginToken(), "{}");
        takePhoto(fragment, camera);
        CertifySteps.forgetStarted();
        // The session failure opens the start screen from the application context and clears the
        // stored token.
        Intent start = CertifySteps.next(fragment.requireActivity().getApplication());
        assertEquals(com.id.cashaku.ui.SplashActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("", config.DebugLog.getLoginToken());
        assertEquals(View.GONE, fragment.pictureSuccessImage.getVisibility());
        // The failure's "Loading_Dialog" broadcast hid the upload's loading indicator.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedLivenessCheckUploadsNothing() throws Exception {
        // Set before the step opens, so the liveness screen reports this code instead of passing.
        FaceDataTask.failureCode = "NO_RESPONSE";
        FaceCertifyFragment fragment = openIdentity("081500000203");
        captureFace(fragment);
        // The failure code is shown to the user in lower case, and no liveness token is stored, so
        // nothing is uploaded.
        assertEquals("no_response", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.faceSuccessImage.getVisibility());
        assertEquals("", fragment.livenessToken);
    }
}
