// Stand-in for Play services' API client (GoogleApi).
package app.api;

import app.apicall.ApiCall;
import app.tasks.PendingTask;
import app.tasks.TaskState;

/**
 * Stand-in for Play services' API client: runs a call's work and hands back the task it
 * completes.
 */
public class ApiClient<O extends ApiSpec.Options> {
    /**
     * Runs the call's work at once on the calling thread. method is the kind of call (1 is a
     * write); every kind runs the same way here.
     */
    public <R> PendingTask<R> execute(int method, ApiCall<R> call) {
        TaskState<R> task = new TaskState<>();
        call.executor.run(task);
        return task;
    }
}
