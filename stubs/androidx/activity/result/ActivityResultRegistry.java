// Stand-in for AndroidX's ActivityResultRegistry.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AndroidX's ActivityResultRegistry: gives each registered key a request code, starts
 * launched requests from its activity and hands each answer to the callback registered for it.
 */
public class ActivityResultRegistry {
    /** Request codes of registered keys start here, above the codes the app uses itself. */
    private static final int FIRST_REQUEST_CODE = 0xE000;

    private final Activity activity;
    private final Map<String, Integer> requestCodes = new HashMap<>();
    private final Map<Integer, Registration> registrations = new HashMap<>();

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registers contract and callback under key and returns the launcher that starts the request.
     * Registering a key again replaces its contract and callback.
     */
    public <I, O> ActivityResultLauncher<I> register(final String key, Object lifecycleOwner,
                                                     final ActivityResultContract<I, O> contract,
                                                     ActivityResultCallback<O> callback) {
        // This stub ignores lifecycleOwner, unlike AndroidX, which throws when the owner is
        // already started and unregisters on destroy.
        Integer requestCode = requestCodes.get(key);
        if (requestCode == null) {
            // Codes rise from 0xE000 in registration order here; AndroidX picks an unused random
            // code for each new key.
            requestCode = FIRST_REQUEST_CODE + requestCodes.size();
            requestCodes.put(key, requestCode);
        }
        registrations.put(requestCode, new Registration(contract, callback));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                ActivityResultRegistry.this.launch(key, contract, input);
            }
        };
    }

    /** Starts the request registered under key with input. */
    <I> void launch(String key, ActivityResultContract<I, ?> contract, I input) {
        Integer requestCode = requestCodes.get(key);
        if (requestCode == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with key "
                    + key);
        }
        contract.launch(activity, requestCode, input);
    }

    /** Hands an activity result to its callback; false when requestCode is not one of ours. */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        Registration registration = registrations.get(requestCode);
        if (registration == null) {
            return false;
        }
        // The callback runs at once here; AndroidX holds the result until the owner is started.
        registration.callback.onActivityResult(registration.contract.parseResult(resultCode, data));
        return true;
    }

    /** Hands permission answers to their callback; false when requestCode is not one of ours. */
    public boolean dispatchPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Registration registration = registrations.get(requestCode);
        if (registration == null) {
            return false;
        }
        registration.callback.onActivityResult(
                registration.contract.parsePermissionsResult(permissions, grantResults));
        return true;
    }

    private static final class Registration {
        final ActivityResultContract contract;
        final ActivityResultCallback callback;

        Registration(ActivityResultContract contract, ActivityResultCallback callback) {
            this.contract = contract;
            this.callback = callback;
        }
    }
}
