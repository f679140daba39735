// Stand-in for kotlinx.coroutines' DispatchedContinuation: a continuation its dispatcher runs.
package dispatch;

import app.coroutine.Continuation;
import app.coroutine.CoroutineContext;
import app.coroutine.dispatch.Dispatcher;
import coroutines.CancellableResult;
import coroutines.CancellableWork;
import kotlin.Result;

public final class DispatchedResumable implements Continuation<Object>, Runnable {
    public final Dispatcher dispatcher;
    public final Continuation delegate;
    /** The thread-context count of the delegate's context; none in this runtime. */
    public final Object countOrElement = 0;
    /** The state to resume with when run. */
    public Object pendingState;
    /** 0 resumes whatever the job's state, 1 only while the job is active. */
    public int resumeMode;

    public DispatchedResumable(Dispatcher dispatcher, Continuation delegate) {
        this.dispatcher = dispatcher;
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        pendingState = result;
        resumeMode = 0;
        if (dispatcher.isDispatchNeeded()) {
            dispatcher.dispatch(getContext(), this);
        } else {
            // Runs inline on the caller's stack, while kotlinx.coroutines goes through an event
            // loop that can queue nested resumes.
            run();
        }
    }

    @Override
    public void run() {
        Object state = pendingState;
        pendingState = null;
        try {
            CancellableWork job = resumeMode == 1 ? getContext().get(CancellableWork.Key.INSTANCE) : null;
            if (job != null && !job.isActive()) {
                Throwable cause = job.getCancellationException();
                if (state instanceof CancellableResult) {
                    ((CancellableResult) state).onCancellation.apply(cause);
                }
                delegate.resumeWith(new Result.Failure(cause));
            } else {
                delegate.resumeWith(state instanceof CancellableResult ? ((CancellableResult) state).result : state);
            }
        } catch (Throwable t) {
            handleFatalException(t, null);
        }
    }

    /** An exception thrown by the machinery itself goes to the thread's uncaught-exception handler. */
    public void handleFatalException(Throwable exception, Throwable finallyException) {
        IllegalStateException reason = new IllegalStateException("Fatal exception in coroutines machinery for " + this, exception);
        if (finallyException != null) {
            reason.addSuppressed(finallyException);
        }
        Thread thread = Thread.currentThread();
        // Goes straight to the thread's handler, while kotlinx.coroutines passes it to
        // handleCoroutineException with the delegate's context.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, reason);
    }
}
