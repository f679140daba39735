// Stand-in for Play services' queued success listener of a task.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' queued success listener: on success, the result goes to the
 * listener on the executor.
 */
final class SuccessEntry<TResult> implements ListenerEntry<TResult> {
    private final Executor executor;

    private final OnSuccessListener<? super TResult> listener;

    SuccessEntry(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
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
