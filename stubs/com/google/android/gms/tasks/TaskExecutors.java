// Stand-in for Play services' TaskExecutors.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' task executors: MAIN_THREAD runs listeners on the main thread.
 */
public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    private TaskExecutors() {
    }
}
