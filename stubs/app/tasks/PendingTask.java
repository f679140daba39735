// Stand-in for Play services' Task.
package app.tasks;

/**
 * Stand-in for Play services' task: the pending outcome of an API call. The app reaches it as a
 * TaskState.
 */
public abstract class PendingTask<R> {
}
