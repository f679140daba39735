/*
 * Shows a live camera preview on this SurfaceView, opening the default camera when the surface is
 * created and releasing it when the surface is destroyed. surfaceCreated stores the opened camera
 * both in the shared static AppHelper.camera and in the camera field, binds it to the holder and
 * calls startPreview. startPreview sets the orientation, optionally picks a preview size, starts
 * the preview and then asks for one autofocus through takePhoto. If starting fails, the preview is
 * retried once without choosing a size, and a second failure releases the camera and clears both
 * references.
 */
package com.id.cashaku.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.util.AppHelper;

import helper.CameraHelper;

import java.util.List;

import com.elvishew.xlog.XLog;

// 相机预览类
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public final Context context;
    public final SurfaceHolder holder;
    public final CameraHelper cameraHelper;
    public Camera camera;

    /**
     * All three constructors end here; registering this view as the holder callback is what lets
     * surfaceCreated and surfaceDestroyed drive the camera's lifetime.
     */
    public CameraPreview(Context context,AttributeSet attributeSet, int defStyleAttr) {
        super(context,attributeSet, defStyleAttr);
        this.context = context;
        Context applicationContext = context.getApplicationContext();
        // 共享的 CameraHelper 实例, 首次使用时创建
        if (CameraHelper.instance == null) {
            CameraHelper.instance = new CameraHelper(applicationContext);
        }
        cameraHelper = CameraHelper.instance;
        this.holder = getHolder();
        this.holder.addCallback(this);
        this.holder.setKeepScreenOn(true);
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public CameraPreview(Context context) {
        this(context,null,0);
    }

    public CameraPreview(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Cleared first so that a failed open below leaves null rather than a camera from an
        // earlier surface; Camera.open() opens the first back-facing camera, and any exception,
        // such as the camera being busy, is swallowed.
        AppHelper.camera = null;
        try {
            AppHelper.camera = Camera.open();
        } catch (Exception ignored) {

        }
        camera = AppHelper.camera;
        if (camera == null) {
            return;
        }
        try {

            // The display must be bound before the preview starts; an exception from here or from
            // startPreview, including the IllegalArgumentException for no preview sizes, falls
            // into the retry below.
            camera.setPreviewDisplay(surfaceHolder);
            startPreview(camera, true);
        } catch (Exception e) {
            Object[] args = new Object[2];
            args[0] = "Error setting camera preview";
            args[1] = e;
            XLog.assertInitialization();
            XLog.sLogger.println(Log.DEBUG, "CameraPreview", args);
            // 不调整预览尺寸再试一次
            try {
                startPreview(camera, false);
            } catch (Exception e1) {
                e1.printStackTrace();
                // The camera is released and both fields cleared, so takePhoto, surfaceDestroyed
                // and the shutter treat the camera as absent.
                camera.release();
                camera = AppHelper.camera = null;
            }
        }

    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The callback stays, so a re-created surface opens the camera again in surfaceCreated.
        if (camera != null) {
            // The preview callback is cleared before stopping, so no frame is delivered to a
            // camera that is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    // 开始预览
    public final void startPreview(final Camera camera, boolean bindToSurface) {


        Camera.Parameters parameters = camera.getParameters();
        // Portrait turns both the on-screen preview and the saved picture's rotation by 90
        // degrees; landscape uses 0 for both.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            camera.setDisplayOrientation(90); // 关键代码 需要适配手机方向
            parameters.setRotation(90);
        } else {
            camera.setDisplayOrientation(0);
            parameters.setRotation(0);
        }


        // 选择与屏幕比例接近、高度最接近屏幕高度的预览尺寸
        if (bindToSurface) {
            List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
            int width = this.context.getResources().getDisplayMetrics().widthPixels;
            int height = this.context.getResources().getDisplayMetrics().heightPixels;
            double aspectRatio = (double) width / height;
            double epsilon = 0.1;
            double minDiff = Double.MAX_VALUE;
            Camera.Size closestSize = null;
            for (Camera.Size size : sizeList) {
                double diff = Math.abs((double) size.width / size.height - aspectRatio);
                // A size passes when its ratio differs from the screen's by at most 0.1; among
                // those, the one whose height is nearest the screen height wins, and ties keep the
                // earlier size. Example: a 1080x2340 portrait screen has ratio 0.46, so a
                // 1920x1080 size (ratio 1.78) is rejected and the fallback below decides.
                if (!(diff > epsilon) && Math.abs((double) size.height - height) < minDiff) {
                    closestSize = size;
                    minDiff = Math.abs((double) size.height - height);
                }
            }
            // The fallback ignores the ratio; minDiff is still Double.MAX_VALUE here, so any size
            // can win on height alone.
            if (closestSize == null) {
                for (Camera.Size size : sizeList) {
                    if (Math.abs((double) size.height - height) < minDiff) {
                        closestSize = size;
                        minDiff = Math.abs((double) size.height - height);
                    }
                }
            }
            // Reached only when the camera reports no preview sizes.
            if (closestSize == null) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            parameters.setPreviewSize(closestSize.width, closestSize.height);
        }

        camera.setParameters(parameters);
        camera.startPreview();
        // Runs after startPreview, so the autofocus request finds a running preview.
        takePhoto();
    }

    // 拍照
    public final void takePhoto() {
        if (camera == null) {
            return;
        }
        try {
            // Only requests one autofocus pass with no callback; no picture is taken here.
            camera.autoFocus(null);
        } catch (Exception  e) {
            Object[] args = new Object[2];
            args[0] = "takePhoto";
            args[1] = e;
            XLog.assertInitialization();
            XLog.sLogger.println(Log.DEBUG, "CameraPreview", args);
        }

    }
}
