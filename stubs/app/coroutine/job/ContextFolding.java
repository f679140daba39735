// Stand-in for kotlinx.coroutines' context folding of a new coroutine: the scope's context plus the
// added one (this runtime has no thread-context elements to copy).
package app.coroutine.job;

import app.coroutine.CoroutineContext;

public final class ContextFolding {
    private ContextFolding() {
    }

    public static CoroutineContext combine(CoroutineContext scopeContext, CoroutineContext added, boolean isNewCoroutine) {
        return scopeContext.plus(added);
    }
}
