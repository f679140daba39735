// Stand-in for Play services' task implementation.
package com.google.android.gms.tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' task implementation: completes once with a result and hands the
 * outcome to the listeners added to it. No call here fails, so the exception stays null.
 */
final class TaskState<TResult> extends Task<TResult> {
    /** Listeners not yet told the outcome; flush tells them once the task is complete. */
    private final Queue<ListenerEntry<TResult>> listeners = new ConcurrentLinkedQueue<>();

    private boolean complete;

    private TResult result;

    private Exception exception;

    void setResult(TResult value) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        flush();
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized TResult getResult() {
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        listeners.add(new SuccessEntry<>(executor, listener));
        flush();
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        listeners.add(new FailureEntry<>(executor, listener));
        flush();
        return this;
    }

    /** Tells each waiting listener the outcome, once; does nothing while the task is running. */
    private void flush() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        ListenerEntry<TResult> entry;
        while ((entry = listeners.poll()) != null) {
            entry.onComplete(this);
        }
    }
}
