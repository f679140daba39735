// Stand-in for kotlinx.coroutines' undispatched-completion lookup. This runtime starts no
// undispatched coroutines, so there is never one to update.
package coroutines;

import app.coroutine.Continuation;
import app.coroutine.CoroutineContext;

public final class ContextUpdates {
    private ContextUpdates() {
    }

    public static UndispatchedTask updateUndispatchedCompletion(Continuation<?> continuation, CoroutineContext context, Object oldValue) {
        return null;
    }
}
