/*
 * Wires the camera screen's two buttons: back closes the screen, and the shutter registers a
 * one-shot preview callback on the camera held in AppHelper.camera. Only the next preview frame
 * reaches CameraPreviewCallback. The activity opens no camera itself; it reads the shared field at
 * tap time.
 */
package com.id.cashaku.ui;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;

import com.kilkre.pinjol.R;

import app.ui.click.CameraPreviewCallback;
import app.util.AppHelper;
import base.BaseActivity;

/**
 * In-app camera for the ID card photo: the preview fills the screen, the shutter takes the next
 * preview frame (CameraPreviewCallback), and BitmapSaver hands the saved picture's path back as
 * "image_path".
 */
public class OcrCameraActivity extends BaseActivity {
    /** Where the picture is saved; null saves it under a new name in the cache folder. */
    public String savePath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_camera);
        findViewById(R.id.back_view_camera_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ocr_camera_take_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera the preview opened; without one there is nothing to take.
                Camera camera = AppHelper.camera;
                if (camera != null) {
                    // Each tap asks for a single frame, which is passed to CameraPreviewCallback
                    // together with this activity.
                    camera.setOneShotPreviewCallback(new CameraPreviewCallback(OcrCameraActivity.this));
                }
            }
        });
    }
}
