// Stand-in for AndroidX's ActivityResultLauncher, reached under this name.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Stand-in for AndroidX's launcher that ActivityResultRegistry returns, under its renamed name:
 * a(input) starts the registered request.
 */
public class ActivityResultRegistry$a {
    private final ActivityResultRegistry registry;
    private final String key;
    private final ActivityResultContract contract;

    ActivityResultRegistry$a(ActivityResultRegistry registry, String key, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    /** Starts the request with input; its answer goes to the registered callback. */
    public void a(Object input) {
        registry.launch(key, contract, input);
    }
}
