// Stand-in for Play services' queued failure listener of a task.
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' queued failure listener: on failure, the exception goes to the
 * listener on the executor.
 */
public final class FailureEntry<R> implements ListenerEntry<R> {
    public final Executor executor;

    public final FailureListener listener;

    public FailureEntry(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final TaskState<R> task) {
        if (!task.isSuccessful()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(task.getException());
                }
            });
        }
    }
}
