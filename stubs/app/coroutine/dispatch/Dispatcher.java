// Stand-in for kotlinx.coroutines' CoroutineDispatcher: the interceptor that runs continuations
// where the dispatcher decides.
package app.coroutine.dispatch;

import app.coroutine.AbstractCoroutineElement;
import app.coroutine.Continuation;
import app.coroutine.ContinuationInterceptor;
import app.coroutine.CoroutineContext;
import dispatch.DispatchedResumable;

public abstract class Dispatcher extends AbstractCoroutineElement implements ContinuationInterceptor {

    protected Dispatcher() {
        super(ContinuationInterceptor.InterceptorKey.INSTANCE);
    }

    /** False when a block may run at once on the calling thread. */
    public boolean isDispatchNeeded() {
        return true;
    }

    public abstract void dispatch(CoroutineContext context, Runnable block);

    @Override
    @SuppressWarnings("unchecked")
    public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
        return (Continuation<T>) (Continuation<?>) new DispatchedResumable(this, continuation);
    }

    /**
     * This does nothing here; kotlinx.coroutines releases the dispatched continuation instead.
     */
    @Override
    public void releaseInterceptedContinuation(Continuation<?> continuation) {
    }
}
