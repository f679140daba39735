// Stand-in for Play services' TaskApiCall.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Play services' API call: the work that completes a task, the features it needs
 * and the key of the method.
 */
public final class TaskApiCall<A, ResultT> {
    private final RemoteCall<A, TaskCompletionSource<ResultT>> remoteCall;

    TaskApiCall(RemoteCall<A, TaskCompletionSource<ResultT>> remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static <A, ResultT> Builder<A, ResultT> builder() {
        return new Builder<>();
    }

    /** Runs the work, which completes the task of source. */
    public void doExecute(A client, TaskCompletionSource<ResultT> source) {
        remoteCall.accept(client, source);
    }

    public static final class Builder<A, ResultT> {
        private RemoteCall<A, TaskCompletionSource<ResultT>> remoteCall;

        private Builder() {
        }

        public Builder<A, ResultT> run(RemoteCall<A, TaskCompletionSource<ResultT>> remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        /** The features the call needs; nothing here checks them. */
        public Builder<A, ResultT> setFeatures(Feature... features) {
            return this;
        }

        /** The key of the method; nothing here reads it. */
        public Builder<A, ResultT> setMethodKey(int methodKey) {
            return this;
        }

        public TaskApiCall<A, ResultT> build() {
            // No check that run was called, unlike Play services, which throws when it was not.
            return new TaskApiCall<>(remoteCall);
        }
    }
}
