// Stand-in for Play services' queued task listener.
package app.tasks;

/**
 * Stand-in for Play services' queued task listener: told once when its task is complete.
 */
public interface ListenerEntry<R> {
    void onComplete(TaskState<R> task);
}
