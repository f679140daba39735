/*
 * Converts one camera preview frame into an upright picture and hands it to BitmapSaver. invoke
 * decodes the NV21 bytes with toArgb, turns the result 90 degrees in portrait, and then posts the
 * save to the UI thread. The frame, its size and the activity are fixed at construction, and
 * invoke returns null once the save is posted.
 */
package app.ui.click;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.id.cashaku.ui.OcrCameraActivity;

import app.coroutine.Continuation;

import kotlin.jvm.functions.Function2;

/**
 * The coroutine body CameraPreviewCallback launches for one preview frame: off the main thread
 * the NV21 frame becomes a picture, turned upright like the preview in portrait, and BitmapSaver
 * then saves it on the main thread.
 */
public final class PreviewFrameTask implements Function2<Object, Continuation, Object> {
    public final Camera.Size size;
    public final byte[] data;
    public final OcrCameraActivity activity;
    public final Continuation completion;

    public PreviewFrameTask(Camera.Size size, byte[] data, OcrCameraActivity activity, Continuation completion) {
        this.size = size;
        this.data = data;
        this.activity = activity;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Continuation continuation) {
        Bitmap picture = null;
        // NV21 needs width*height luma bytes plus half as many chroma bytes, so 640x480 needs
        // 460800. A shorter or missing frame leaves picture null, and BitmapSaver is still called
        // with null.
        if (data != null && size != null && data.length >= size.width * size.height * 3 / 2) {
            picture = Bitmap.createBitmap(toArgb(data, size.width, size.height), size.width, size.height, Bitmap.Config.ARGB_8888);
        }
        // The preview is shown turned by 90 degrees in portrait, so the picture is turned alike.
        if (picture != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // filter true smooths the rotated pixels, and the new bitmap has its width and height
            // swapped.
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

    /** The colours of an NV21 frame: a luma plane, then interleaved V and U at half resolution. */
    private static int[] toArgb(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = (nv21[row * width + col] & 0xff) - 16;
                // One V,U pair serves each 2x2 block. For a 4x2 frame, the pixel at row 1, col 3
                // reads V at 8 + 0*4 + 1*2 = 10 and U at 11.
                int uv = width * height + (row / 2) * width + (col / 2) * 2;
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                // The math is fixed point scaled by 1024 and undone by >> 10. For example, luma
                // 235 with neutral chroma gives y 219 and c 261048, so r = g = b = 254.
                int c = 1192 * Math.max(y, 0);
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        // Keeps each channel in 0..255 so the shifts into the pixel word cannot spill into the
        // neighbouring channels.
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
