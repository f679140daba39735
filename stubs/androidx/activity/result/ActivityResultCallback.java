// Stand-in for AndroidX's ActivityResultCallback.
package androidx.activity.result;

/**
 * Stand-in for AndroidX's ActivityResultCallback: receives the value a contract made of a result.
 */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
