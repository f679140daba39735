// Stand-in for AndroidX's ActivityResultLauncher.
package androidx.activity.result;

/**
 * Stand-in for AndroidX's ActivityResultLauncher: launch(input) starts the registered request,
 * whose answer goes to the registered callback.
 */
public abstract class ActivityResultLauncher<I> {
    /** Starts the request with input. */
    public abstract void launch(I input);
}
