/*
 * Takes a photo with the system camera app and sends it to the system crop screen for a 300x300
 * square. The compressed result is saved in the app cache under "_ocr_" plus the user id, and the
 * activity then finishes with RESULT_OK. onCreate checks the CAMERA permission and either requests
 * it with code 1001 or calls captureImage; onRequestPermissionsResult repeats that choice.
 * onActivityResult handles code 2 from the camera by starting cropImage, and code 3 from the crop
 * screen by saving its bitmap. mFile links the capture to its result and is named again after
 * recreation; if the crop screen cannot start, the full photo is compressed and saved instead.
 */
package com.id.cashaku.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.ui.click.ClickDispatcher2;
import app.ui.click.GetPictureDialogListener;

import base.BaseActivity;

import com.kilkre.pinjol.R;

import common.LibraryHelpers;

import java.io.File;
import java.io.IOException;

import com.elvishew.xlog.XLog;

import config.DebugLog;

import report.BitmapCompressor;
import report.ErrorUtils;

public class GetPictureActivity extends BaseActivity {
    public File mFile;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_picture);

        ImageView backView = findViewById(R.id.back_view_camera_activity);
        backView.setOnClickListener(new ClickDispatcher2(this, 0));

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置拍照时屏幕的亮度
        lp.screenBrightness = 255 / 255.0F;
        getWindow().setAttributes(lp);
        // 适配6.0权限问题
        final String[] permission = {Manifest.permission.CAMERA};
        boolean isAllGranted = true;
        // 判断是否所有的权限都已经授予了
        for (String aPermission : permission) {
            // The loop stops at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(this, aPermission) != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        if (savedInstanceState != null) {
            // Recreated while the camera app or the permission dialog is open: its result comes
            // back to this instance, so only the photo file is named again.
            mFile = new File(LibraryHelpers.appContext.getCacheDir(), "_ocr_" + DebugLog.getUserId() + ".png");
        } else if (!isAllGranted) {
            // 如果有权限未授予, 则请求权限
            ActivityCompat.requestPermissions(GetPictureActivity.this, permission, 1001);
        } else {
            // Only a fresh launch with the camera permission already granted starts the capture
            // directly.
            captureImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are passed only to the superclass.
        if (requestCode == 1001) {
            // An interrupted request returns no results, which is no grant.
            boolean isAllGranted = grantResults.length > 0;
            // 判断是否所有的权限都已经授予了
            for (int aGrantResult : grantResults) {
                if (aGrantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                }
            }
            if (!isAllGranted) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.liveness_no_camera_permission));
                // The dialog's only button is wired to GetPictureDialogListener; no capture starts
                // from this branch.
                builder.setPositiveButton(getString(R.string.liveness_perform), new GetPictureDialogListener(this));
                builder.create().show();
            } else {
                captureImage();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 2:
                // A cancelled capture does nothing and leaves this activity open.
                if (resultCode == RESULT_OK) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri imageUri = FileProvider.getUriForFile(GetPictureActivity.this, "FILE_PROVIDER", mFile);
                            cropImage(imageUri);
                        } else {
                            cropImage(Uri.fromFile(mFile));
                        }
                    } catch (Exception e) {
                        // Reached when the URI cannot be built or no app handles the crop intent:
                        // the uncropped photo is decoded from mFile, compressed and saved under
                        // the same name.
                        Bitmap bitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath());
                        ErrorUtils.saveCompressedBitmap(BitmapCompressor.compressBitmap(bitmap), "_ocr_" + DebugLog.getUserId() + ".png", 200L);
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                break;
            case 3:
                // A cancelled crop returns no extras, so nothing is saved and the activity stays
                // open.
                Bundle extras = intent != null ? intent.getExtras() : null;
                if (extras != null) {
                    // The crop screen puts its bitmap under "data" because cropImage asked for
                    // return-data.
                    Bitmap bitmap = extras.getParcelable("data");
                    bitmap = BitmapCompressor.compressBitmap(bitmap);
                    ErrorUtils.saveCompressedBitmap(bitmap, "_ocr_" + DebugLog.getUserId() + ".png", 200L);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪图片
     * 调用系统的裁剪功能
     */
    public final void cropImage(Uri uri) {
        // Asks for a 1:1 crop scaled to 300x300 and returned inside the result intent, which is
        // handled as request code 3; the read and write flags let the crop app open the content
        // URI.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        int outputX = 300;
        int outputY = 300;
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 启动拍照
     */
    public final void captureImage() {
        String path = "_ocr_" + DebugLog.getUserId() + ".png";
        mFile = new File(LibraryHelpers.appContext.getCacheDir(), path);
        try {
            // Deleting and recreating the file gives the camera app an empty target; an
            // IOException is only printed, and the capture still starts.
            if (mFile.exists()) {
                mFile.delete();
            }
            mFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces all flags with write access, so the camera app can write its
            // picture to the content URI.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri imageUri = FileProvider.getUriForFile(this, "FILE_PROVIDER", mFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            XLog.assertInitialization();
            XLog.sLogger.println(Log.INFO, imageUri.toString());
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
        }
        // Request code 2 routes the result to the crop step in onActivityResult.
        startActivityForResult(intent, 2);
    }
}
