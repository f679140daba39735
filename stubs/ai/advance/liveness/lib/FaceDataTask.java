// Stand-in for the liveness SDK's task that checks the face data of a detection.
package ai.advance.liveness.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import ai.advance.common.entity.BaseResultEntity;
import ai.advance.liveness.lib.impl.LivenessGetFaceDataCallback;

/**
 * Stand-in for the liveness SDK's face-data task, run on its own thread once the actions are done:
 * the detector's check with the liveness service. The service is not rebuilt: the check passes
 * with a new liveness id and the view's result image, unless a test sets failureCode. The outcome
 * goes to the result holder LivenessResult and to the detector's init callback; a passed check then closes the
 * screen with RESULT_OK.
 */
public final class FaceDataTask implements Runnable {
    /**
     * Null: the check passes. Otherwise the code it fails with; "NO_RESPONSE" stands for a
     * service that gave no answer. Set by tests.
     */
    public static volatile String failureCode;

    public final LivenessView view;

    private final Handler main = new Handler(Looper.getMainLooper());

    /** callback: the screen's, which has already been told that processing started. */
    public FaceDataTask(LivenessView view, LivenessGetFaceDataCallback callback) {
        this.view = view;
    }

    @Override
    public void run() {
        final Detector detector;
        synchronized (view) {
            detector = view.mDetector;
        }
        if (detector == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                Detector.DetectorInitCallback listener = detector.mDetectorInitCallback;
                if (listener != null && !detector.isReleased()) {
                    listener.onDetectorInitStart();
                }
            }
        });
        final BaseResultEntity result = new BaseResultEntity();
        String code = failureCode;
        if (code == null) {
            result.success = true;
            result.code = "SUCCESS";
            result.message = "OK";
            String livenessId = UUID.randomUUID().toString();
            result.data = livenessId;
            LivenessResult.mBase64Bitmap = view.resultImage();
            LivenessResult.mLivenessId = livenessId;
        } else {
            result.success = false;
            result.code = code;
            result.message = code.toLowerCase();
        }
        LivenessResult.mEntity = result;
        main.post(new Runnable() {
            @Override
            public void run() {
                Detector.DetectorInitCallback listener = detector.mDetectorInitCallback;
                if (listener == null || detector.isReleased()) {
                    return;
                }
                listener.onDetectorInitComplete(result.success, result.code, result.message);
                if (result.success) {
                    Activity activity = activityOf(view.getContext());
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            }
        });
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
