// Stand-in for AndroidX's ComponentActivity.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for AndroidX's ComponentActivity: an activity that owns an activity-result registry and
 * hands the results and permission answers it receives to that registry.
 */
public class ComponentActivity extends Activity {
    /** Counter that makes each registration key of this activity unique. */
    public final AtomicInteger o = new AtomicInteger();

    /** Registry of the result launchers of this activity and its fragments. */
    public final ActivityResultRegistry p = new ActivityResultRegistry(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!p.dispatchActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!p.dispatchPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
