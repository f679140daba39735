// Stand-in for AndroidX's StartActivityForResult contract.
package app.contracts;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Stand-in for AndroidX's StartActivityForResult contract: starts an activity and answers with its
 * result.
 */
public final class ActivityContract extends ActivityResultContract<Intent, ActivityResult> {
    @Override
    public void launch(Activity activity, int requestCode, Intent input) {
        activity.startActivityForResult(input, requestCode);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
