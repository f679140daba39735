// Stand-in for AndroidX's ActivityResultContract.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for AndroidX's activity-result contract: how a request is started from an activity and
 * how its answer (an activity result or the permission answers) is turned into the callback's
 * value.
 */
public abstract class ActivityResultContract<I, O> {
    /** Starts the request; the answer comes back to the activity under requestCode. */
    public abstract void launch(Activity activity, int requestCode, I input);

    /** The value of an activity result; requests that start no activity return null. */
    public O parseResult(int resultCode, Intent data) {
        // AndroidX makes parseResult abstract and starts requests through createIntent, not a
        // launch method.
        return null;
    }

    /** The value of the permission answers; requests that ask for no permission return null. */
    public O parsePermissionsResult(String[] permissions, int[] grantResults) {
        return null;
    }
}
