// Stand-in for AndroidX's ActivityResultContracts.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.core.app.ActivityCompat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for AndroidX's ActivityResultContracts: the contracts the app registers, to start an
 * activity or an IntentSender for its result and to ask for permissions.
 */
public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    /** Starts an activity and answers with its result. */
    public static final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {
        @Override
        public void launch(Activity activity, int requestCode, Intent input) {
            activity.startActivityForResult(input, requestCode);
        }

        @Override
        public ActivityResult parseResult(int resultCode, Intent data) {
            return new ActivityResult(resultCode, data);
        }
    }

    /** Starts an IntentSender and answers with the result of what it started. */
    public static final class StartIntentSenderForResult
            extends ActivityResultContract<IntentSenderRequest, ActivityResult> {
        @Override
        public void launch(Activity activity, int requestCode, IntentSenderRequest input) {
            try {
                activity.startIntentSenderForResult(input.intentSender, requestCode, input.fillInIntent,
                        input.flagsMask, input.flagsValues, 0);
            } catch (IntentSender.SendIntentException e) {
                // A failed send throws here; AndroidX instead delivers RESULT_CANCELED with the
                // SendIntentException in the result's data.
                throw new IllegalStateException("Cannot start the IntentSender", e);
            }
        }

        @Override
        public ActivityResult parseResult(int resultCode, Intent data) {
            return new ActivityResult(resultCode, data);
        }
    }

    /** Asks for several permissions and answers with a map of each permission to whether it was granted. */
    public static final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
        @Override
        public void launch(Activity activity, int requestCode, String[] input) {
            // This stub always asks; AndroidX answers at once, without asking, when every
            // permission is already granted.
            ActivityCompat.requestPermissions(activity, input, requestCode);
        }

        @Override
        public Map<String, Boolean> parsePermissionsResult(String[] permissions, int[] grantResults) {
            Map<String, Boolean> result = new LinkedHashMap<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            return result;
        }
    }

    /** Asks for one permission and answers whether it was granted. */
    public static final class RequestPermission extends ActivityResultContract<String, Boolean> {
        @Override
        public void launch(Activity activity, int requestCode, String input) {
            // This stub always asks, unlike AndroidX, which answers true at once when the
            // permission is already held.
            ActivityCompat.requestPermissions(activity, new String[]{input}, requestCode);
        }

        @Override
        public Boolean parsePermissionsResult(String[] permissions, int[] grantResults) {
            return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }
}
