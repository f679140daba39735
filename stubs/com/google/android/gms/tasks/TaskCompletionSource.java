// Stand-in for Play services' TaskCompletionSource.
package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' TaskCompletionSource: the side of a task that completes it.
 */
public class TaskCompletionSource<TResult> {
    private final TaskState<TResult> task = new TaskState<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }
}
