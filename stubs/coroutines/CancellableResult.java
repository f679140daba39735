// Stand-in for kotlinx.coroutines' CompletedWithCancellation: a result with the handler to call if
// the job is cancelled before it is delivered.
package coroutines;

import app.function.UnaryFunction;
import kotlin.Result;

public final class CancellableResult {
    public final Object result;
    public final UnaryFunction onCancellation;

    public CancellableResult(Object result, UnaryFunction onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }

    /** The state a dispatched continuation keeps until it runs. */
    public static Object toState(Object result, UnaryFunction onCancellation) {
        if (result instanceof Result.Failure || onCancellation == null) {
            // A failure is returned as the Result.Failure itself; kotlinx.coroutines turns it into
            // a CompletedExceptionally state.
            return result;
        }
        return new CancellableResult(result, onCancellation);
    }
}
