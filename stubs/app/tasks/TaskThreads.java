// Stand-in for Play services' task executors.
package app.tasks;

import app.exec.MainThreadExecutor;

/**
 * Stand-in for Play services' task executors: MAIN runs listeners on the main thread.
 */
public final class TaskThreads {
    public static final MainThreadExecutor MAIN = new MainThreadExecutor();

    private TaskThreads() {
    }
}
