// Stand-in for kotlinx.coroutines' StandaloneCoroutine: the job and completion of a launched block;
// a failure goes to the thread's uncaught-exception handler.
package app.coroutine.job;

import java.util.concurrent.CancellationException;

import app.coroutine.AbstractCoroutineElement;
import app.coroutine.Continuation;
import app.coroutine.CoroutineContext;
import coroutines.CancellableWork;
import kotlin.Result;

public final class LaunchedCoroutine extends AbstractCoroutineElement implements Continuation<Object>, CancellableWork {
    public final CoroutineContext context;
    private final boolean active;
    private volatile boolean completed;

    public LaunchedCoroutine(CoroutineContext parentContext, boolean active) {
        super(CancellableWork.Key.INSTANCE);
        this.active = active;
        this.context = parentContext.plus(this);
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        completed = true;
        // Every failure goes to the thread's handler here, cancellation included;
        // kotlinx.coroutines skips cancellation and first tries a CoroutineExceptionHandler in the
        // context.
        if (result instanceof Result.Failure) {
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, ((Result.Failure) result).exception);
        }
    }

    @Override
    public boolean isActive() {
        return active && !completed;
    }

    @Override
    public CancellationException getCancellationException() {
        return new CancellationException(completed ? "Job has completed" : "Job is still active");
    }
}
