// Stand-in for Play services' OnFailureListener of a task.
package app.tasks;

/**
 * Stand-in for Play services' failure listener of a task.
 */
public interface FailureListener {
    void onFailure(Exception e);
}
