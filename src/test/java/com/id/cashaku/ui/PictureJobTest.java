/*
 * Walks GetPictureActivity through its photo flow. With camera permission granted, the screen asks
 * the camera app to write a photo to a cache file named after the user id. It then asks a crop app
 * for a 300-pixel crop and saves the returned bitmap, finishing with RESULT_OK. The tests stand in
 * for both apps by writing the file themselves and feeding results back. They also check that the
 * photo survives a recreated screen, and that refusing the camera permission leads to a dialog
 * that closes the screen.
 */
package com.id.cashaku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import config.DebugLog;

/** GetPictureActivity takes a photo with the camera app, has it cropped and saves it. */
@RunWith(RobolectricTestRunner.class)
public class PictureJobTest {

    @Test
    public void photoTakenCroppedAndSaved() throws Exception {
        // The stored user id becomes part of the photo file name, here _ocr_77.png.
        DebugLog.setUserId("77");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Because the permission is already granted, setup launches the camera straight away
        // instead of asking for permission.
        GetPictureActivity screen = Robolectric.buildActivity(GetPictureActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);

        // the camera app writes its photo where it was asked to
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertTrue(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith("_ocr_77.png"));
        // Writing a 640×480 JPEG to the screen's file does what the camera app would do with the
        // EXTRA_OUTPUT address.
        try (FileOutputStream out = new FileOutputStream(screen.mFile)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The capture result carries no data Intent. The photo is read from the file, not from the
        // result.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);

        // the crop app hands back the square it cut
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request asks for a 300-pixel output width, and the cropped bitmap fed back
        // below is 300×300 to match.
        assertEquals(300, crop.intent.getIntExtra("outputX", 0));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

        // Once the crop result arrives, the bitmap is saved to the cache file, the screen
        // finishes, and it reports RESULT_OK.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(new File(screen.getCacheDir(), "_ocr_77.png").length() > 0);
    }

    @Test
    public void aScreenRecreatedWhileTheCameraIsOpenKeepsItsPhoto() throws Exception {
        DebugLog.setUserId("78");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<GetPictureActivity> controller = Robolectric.buildActivity(GetPictureActivity.class).setup();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(controller.get()).getNextStartedActivityForResult().intent.getAction());
        try (FileOutputStream out = new FileOutputStream(controller.get().mFile)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Recreation happens while the camera app is still open, as after a configuration change.
        controller.recreate();
        GetPictureActivity screen = controller.get();
        // The new instance does not start the camera a second time.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        // A RESULT_OK under request code 2 moves the recreated screen on to the crop step, so it
        // still knows where the photo was written.
        screen.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        assertTrue(new File(screen.getCacheDir(), "_ocr_78.png").length() > 0);
    }

    @Test
    public void aRefusedCameraEndsTheScreenFromItsDialog() {
        GetPictureActivity screen = Robolectric.buildActivity(GetPictureActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Without the permission, setup asks for it under request code 1001, and the answer is
        // delivered under that same code.
        assertEquals(1001, asked.requestCode);
        screen.onRequestPermissionsResult(1001, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Izin kamera diperlukan", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's action runs through the main looper, so the looper is idled before the test
        // checks that the screen finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
