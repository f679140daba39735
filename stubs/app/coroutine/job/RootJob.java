// Stand-in for kotlinx.coroutines' JobImpl: the job of a scope; it stays active.
package app.coroutine.job;

import java.util.concurrent.CancellationException;

import app.coroutine.AbstractCoroutineElement;
import coroutines.CancellableWork;

public final class RootJob extends AbstractCoroutineElement implements CancellableWork {
    /**
     * The parent is ignored here; kotlinx.coroutines attaches the new job to it as a child.
     */
    public RootJob(CancellableWork parent) {
        super(CancellableWork.Key.INSTANCE);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public CancellationException getCancellationException() {
        return new CancellationException("Job is still active");
    }
}
