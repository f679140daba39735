// Stand-in for Play services' queued success listener of a task.
package app.tasks;

import java.util.concurrent.Executor;

import tasks.SuccessListener;

/**
 * Stand-in for Play services' queued success listener: on success, the result goes to the
 * listener on the executor.
 */
public final class SuccessEntry<R> implements ListenerEntry<R> {
    public final Executor executor;

    public final SuccessListener listener;

    public SuccessEntry(Executor executor, SuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final TaskState<R> task) {
        if (task.isSuccessful()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(task.getResult());
                }
            });
        }
    }
}
