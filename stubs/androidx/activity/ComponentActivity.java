// Stand-in for AndroidX's ComponentActivity.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for AndroidX's ComponentActivity: an activity that owns an activity-result registry and
 * hands the results and permission answers it receives to that registry.
 */
public class ComponentActivity extends Activity {
    /** Counter that makes each registration key of this activity unique. */
    private final AtomicInteger mNextLocalRequestCode = new AtomicInteger();

    /** Registry of the result launchers of this activity and its fragments. */
    private final ActivityResultRegistry mActivityResultRegistry = new ActivityResultRegistry(this);

    /**
     * This registry is never saved with the activity's state, unlike AndroidX, which restores its
     * keys and request codes after the activity is recreated so that late results still reach
     * their callbacks.
     */
    public final ActivityResultRegistry getActivityResultRegistry() {
        return mActivityResultRegistry;
    }

    /** Registers a request of this activity whose answer goes to callback; the launcher starts it. */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
                                                                            ActivityResultCallback<O> callback) {
        return mActivityResultRegistry.register("activity_rq#" + mNextLocalRequestCode.getAndIncrement(), this,
                contract, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mActivityResultRegistry.dispatchActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!mActivityResultRegistry.dispatchPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
