// Stand-in for AndroidX's StartIntentSenderForResult contract.
package app.contracts;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Stand-in for AndroidX's StartIntentSenderForResult contract: starts an IntentSender and answers
 * with the result of what it started.
 */
public final class IntentSenderContract extends ActivityResultContract<IntentSenderRequest, ActivityResult> {
    @Override
    public void launch(Activity activity, int requestCode, IntentSenderRequest input) {
        try {
            activity.startIntentSenderForResult(input.intentSender, requestCode, input.fillInIntent,
                    input.flagsMask, input.flagsValues, 0);
        } catch (IntentSender.SendIntentException e) {
            throw new IllegalStateException("Cannot start the IntentSender", e);
        }
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
