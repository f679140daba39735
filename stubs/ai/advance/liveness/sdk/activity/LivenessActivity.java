// Stand-in for the liveness SDK's screen.
package ai.advance.liveness.sdk.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import ai.advance.liveness.lib.LivenessResult;
import ui.liveness.LivenessFragment;

/**
 * Stand-in for the liveness SDK's screen: its content is the SDK's liveness fragment, which runs
 * the detection and closes the screen; the outcome is left in the result holder LivenessResult.
 */
public class LivenessActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // each start begins with no result
            LivenessResult.clearCache();
            Fragment fragment = new LivenessFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, fragment);
            transaction.commit();
        }
    }
}
