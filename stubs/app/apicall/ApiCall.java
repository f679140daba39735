// Stand-in for Play services' API call (TaskApiCall).
package app.apicall;

import com.google.android.gms.common.Feature;

import app.tasks.TaskState;

/**
 * Stand-in for Play services' API call: the work that completes a task, the features it needs
 * and the key of the method.
 */
public final class ApiCall<R> {
    /** The work of a call; it completes the task it is given. */
    public interface Executor<R> {
        void run(TaskState<R> task);
    }

    public final Executor<R> executor;

    ApiCall(Executor<R> executor) {
        this.executor = executor;
    }

    public static final class Builder<R> {
        public Executor<R> executor;

        public Feature[] features;

        public int methodKey;

        public ApiCall<R> build() {
            return new ApiCall<>(executor);
        }
    }
}
