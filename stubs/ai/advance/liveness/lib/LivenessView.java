// Stand-in for the liveness SDK's camera view (detection is a device service, not rebuilt).
package ai.advance.liveness.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Base64;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import ai.advance.common.IMediaPlayer;
import ai.advance.liveness.lib.impl.LivenessCallback;
import app.util.AccelerometerTracker;

/**
 * Stand-in for the liveness SDK's camera view. Face detection is a device service that is not
 * rebuilt: startDetection starts a detection that asks for the actions in turn, each for
 * ACTION_MILLIS, with no face analysis, then tells the callback the actions are done. The front
 * camera, when there is one, runs meanwhile so its last frame can become the result image.
 */
public class LivenessView extends FrameLayout {
    /** How long each action is asked for. */
    public static final long ACTION_MILLIS = 2000L;

    /** The frame state code that shows the current action. */
    static final int WARN_IN_ACTION = 11;

    /** Plays the action prompts. */
    public IMediaPlayer mMediaPlayer;

    /** The device's motion while detecting. */
    public AccelerometerTracker mSensor;

    /** The detector that checks a finished detection. */
    public Detector mDetector;

    /** The screen's callback; null once released. */
    public LivenessCallback mLivenessCallback;

    /** Runs the detection's steps on the main thread. */
    public Handler mHandler;

    /** The actions of this detection, in order. */
    public ArrayList<Detector.DetectionType> mDetectionSteps;

    private int actionIndex = -1;

    private boolean passed;

    private Camera camera;

    private byte[] frame;

    private int frameWidth;

    private int frameHeight;

    private final Runnable nextAction = new Runnable() {
        @Override
        public void run() {
            nextAction();
        }
    };

    public LivenessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts a detection of the given actions; callback hears its frame states and end. */
    public synchronized void startDetection(LivenessCallback callback, Detector.DetectionType... actions) {
        // an earlier detection stops first
        stopDetection();
        mLivenessCallback = callback;
        mDetectionSteps = new ArrayList<>(Arrays.asList(actions));
        actionIndex = -1;
        passed = false;
        frame = null;
        mDetector = new Detector(callback);
        mSensor = new AccelerometerTracker(getContext());
        if (mMediaPlayer == null) {
            mMediaPlayer = new IMediaPlayer(getContext());
        }
        mHandler = new Handler(Looper.getMainLooper());
        openCamera();
        mHandler.post(nextAction);
    }

    private synchronized void nextAction() {
        LivenessCallback callback = mLivenessCallback;
        if (callback == null || mDetectionSteps == null) {
            return;
        }
        actionIndex++;
        if (actionIndex < mDetectionSteps.size()) {
            callback.onDetectionFrameStateChanged(WARN_IN_ACTION);
            callback.onDetectionActionChanged();
            mHandler.postDelayed(nextAction, ACTION_MILLIS);
        } else {
            passed = true;
            callback.onDetectionSuccess();
        }
    }

    /** The action asked for now; null before the first and after the last. */
    public synchronized Detector.DetectionType getCurrentDetectionType() {
        if (mDetectionSteps == null || actionIndex < 0 || actionIndex >= mDetectionSteps.size()) {
            return null;
        }
        return mDetectionSteps.get(actionIndex);
    }

    /** Stops detecting: no further actions, the camera closed. The result stays. */
    public synchronized void stopDetection() {
        if (mHandler != null) {
            mHandler.removeCallbacks(nextAction);
        }
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Whether every action was done, so there is a detection to check. */
    public synchronized boolean isDetectionDone() {
        return passed;
    }

    /** Turns the prompts on or off, for this and later screens. */
    public void setSoundPlayEnable(boolean enable) {
        IMediaPlayer.soundEnabled = enable;
        if (!enable && mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    /**
     * The result image, a base64 JPEG: the last camera frame, or a plain grey placeholder when the
     * camera gave none.
     */
    synchronized String resultImage() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean fromFrame = frame != null
                && new YuvImage(frame, ImageFormat.NV21, frameWidth, frameHeight, null)
                        .compressToJpeg(new Rect(0, 0, frameWidth, frameHeight), 90, out)
                && out.size() > 0;
        if (!fromFrame) {
            out.reset();
            Bitmap placeholder = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
            placeholder.eraseColor(Color.GRAY);
            placeholder.compress(Bitmap.CompressFormat.JPEG, 90, out);
            placeholder.recycle();
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private void openCamera() {
        try {
            int count = Camera.getNumberOfCameras();
            if (count == 0) {
                return;
            }
            int index = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    index = i;
                    break;
                }
            }
            camera = Camera.open(index);
            Camera.Size size = camera.getParameters().getPreviewSize();
            frameWidth = size.width;
            frameHeight = size.height;
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera c) {
                    synchronized (LivenessView.this) {
                        frame = data;
                    }
                }
            });
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // no usable camera: the result image is a placeholder
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
