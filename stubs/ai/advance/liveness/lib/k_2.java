// Stand-in for the liveness SDK's result task, reached under this name.
package ai.advance.liveness.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import ai.advance.common.entity.BaseResultEntity;
import callback.ResultCallback;

/**
 * Stand-in for the liveness SDK's result task, run on its own thread once the actions are done:
 * the detector's check with the liveness service. The service is not rebuilt: the check passes
 * with a new liveness id and the view's result image, unless a test sets failureCode. The outcome
 * goes to the result holder j and to the detector's listener; a passed check then closes the
 * screen with RESULT_OK.
 */
public final class k_2 implements Runnable {
    /**
     * Null: the check passes. Otherwise the code it fails with; "NO_RESPONSE" stands for a
     * service that gave no answer. Set by tests.
     */
    public static volatile String failureCode;

    public final LivenessView view;

    private final Handler main = new Handler(Looper.getMainLooper());

    /** callback: the screen's, which has already been told that processing started. */
    public k_2(LivenessView view, ResultCallback callback) {
        this.view = view;
    }

    @Override
    public void run() {
        final g_2 detector;
        synchronized (view) {
            detector = view.E;
        }
        if (detector == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                g_2.c_2 listener = detector.c;
                if (listener != null && !detector.isReleased()) {
                    listener.c();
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
            j.a = view.resultImage();
            j.b_3 = livenessId;
        } else {
            result.success = false;
            result.code = code;
            result.message = code.toLowerCase();
        }
        j.c = result;
        main.post(new Runnable() {
            @Override
            public void run() {
                g_2.c_2 listener = detector.c;
                if (listener == null || detector.isReleased()) {
                    return;
                }
                listener.h(result.success, result.code, result.message);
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
