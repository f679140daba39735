// Stand-in for AndroidX's FragmentActivity.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for AndroidX's FragmentActivity, with the members the app calls: an activity
 * whose FragmentManager follows its lifecycle, which pops the back stack on back and hands
 * fragments the results of the activities they started.
 */
public class FragmentActivity extends ComponentActivity {
    /**
     * A fragment started here is keyed by its bare request code, so a second fragment starting
     * with a code the first still waits on takes its slot, and only the second gets that result.
     */
    private final FragmentManager fragments = new FragmentManager(this);
    /** Fragments waiting for the result of an activity they started, by request code. */
    private final SparseArray<Fragment> resultFragments = new SparseArray<>();

    /** The manager of this activity's fragments. */
    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatchState(Fragment.VIEW_CREATED);
        fragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.dispatchState(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.dispatchState(Fragment.VIEW_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatchState(Fragment.INITIALIZING);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!fragments.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        resultFragments.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = resultFragments.get(requestCode);
        if (fragment != null) {
            resultFragments.remove(requestCode);
            fragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
