// Stand-in for AndroidX's ActivityCompat.
package androidx.core.app;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for AndroidX's ActivityCompat: asks the user for permissions, whose answers arrive in
 * the activity's onRequestPermissionsResult under requestCode.
 */
public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }

    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
            return;
        }
        // Before API 23 permissions are granted at install: answer with their current state.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int[] grantResults = new int[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    grantResults[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
                }
                // AndroidX makes this call only when the activity implements
                // OnRequestPermissionsResultCallback, but this stub calls it on every activity.
                activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        });
    }
}
