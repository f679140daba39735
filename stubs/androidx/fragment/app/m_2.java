// Stand-in for AndroidX's result launcher of a fragment, reached under this name.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry$a;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Stand-in for AndroidX's result launcher of a fragment, under its renamed name: a(input) starts
 * the request from the fragment's activity, whose answer goes to the callback.
 */
public class m_2 {
    private final Fragment fragment;
    private final ActivityResultContract contract;
    private final ActivityResultCallback callback;
    private ActivityResultRegistry$a launcher;

    m_2(Fragment fragment, ActivityResultContract contract, ActivityResultCallback callback) {
        this.fragment = fragment;
        this.contract = contract;
        this.callback = callback;
    }

    /** Starts the request with input; the fragment must be in an activity by then. */
    public void a(Object input) {
        if (launcher == null) {
            FragmentActivity activity = fragment.c0();
            launcher = activity.p.d(fragment.who + "_rq#" + activity.o.getAndIncrement(), fragment, contract,
                    callback);
        }
        launcher.a(input);
    }
}
