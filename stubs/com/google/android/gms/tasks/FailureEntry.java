// Stand-in for Play services' queued failure listener of a task.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' queued failure listener: on failure, the exception goes to the
 * listener on the executor.
 */
final class FailureEntry<TResult> implements ListenerEntry<TResult> {
    private final Executor executor;

    private final OnFailureListener listener;

    FailureEntry(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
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
