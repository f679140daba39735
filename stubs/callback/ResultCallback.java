// Stand-in for the liveness SDK's result-processing callback.
package callback;

/**
 * Stand-in for the liveness SDK's callback while the detection result is processed.
 */
public interface ResultCallback {
    /** Processing of the result starts. */
    void onProcessingStart();
}
