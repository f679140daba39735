// Stand-in for Play services' task implementation.
package app.tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for Play services' task implementation: completes once with a result and hands the
 * outcome to the listeners added to it. No call here fails, so the exception stays null.
 */
public final class TaskState<R> extends PendingTask<R> {
    /** Listeners not yet told the outcome; flush tells them once the task is complete. */
    public final Queue<ListenerEntry<R>> listeners = new ConcurrentLinkedQueue<>();

    private boolean complete;

    private R result;

    private Exception exception;

    public void setResult(R value) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        flush();
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized R getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** Tells each waiting listener the outcome, once; does nothing while the task is running. */
    public void flush() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        ListenerEntry<R> entry;
        while ((entry = listeners.poll()) != null) {
            entry.onComplete(this);
        }
    }
}
