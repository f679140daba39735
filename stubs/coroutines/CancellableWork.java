// Stand-in for kotlinx.coroutines' Job, as a context element.
package coroutines;

import java.util.concurrent.CancellationException;

import app.coroutine.CoroutineContext;

public interface CancellableWork extends CoroutineContext.Element {

    final class Key implements CoroutineContext.ContextKey<CancellableWork> {
        public static final Key INSTANCE = new Key();
    }

    boolean isActive();

    CancellationException getCancellationException();
}
