package app.ui.click;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import com.id.cashaku.ui.OcrCameraActivity;

import java.io.ByteArrayOutputStream;

import app.coroutine.Continuation;
import app.function.BinaryFunction;

/**
 * The coroutine body CameraPreviewCallback launches for one preview frame: off the main thread
 * the NV21 frame becomes a picture, turned upright like the preview in portrait, and BitmapSaver
 * then saves it on the main thread.
 */
public final class LocationCallback implements BinaryFunction<Object, Continuation, Object> {
    public final Camera.Size size;
    public final byte[] data;
    public final OcrCameraActivity activity;
    public final Continuation completion;

    public LocationCallback(Camera.Size size, byte[] data, OcrCameraActivity activity, Continuation completion) {
        this.size = size;
        this.data = data;
        this.activity = activity;
        this.completion = completion;
    }

    @Override
    public Object apply(Object scope, Continuation continuation) {
        Bitmap picture = null;
        if (data != null && size != null) {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            if (image.compressToJpeg(new Rect(0, 0, size.width, size.height), 90, jpeg)) {
                byte[] bytes = jpeg.toByteArray();
                picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        // The preview is shown turned by 90 degrees in portrait, so the picture is turned alike.
        if (picture != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        }
        final Bitmap result = picture;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new BitmapSaver(activity).saveBitmap(result);
            }
        });
        return null;
    }
}
