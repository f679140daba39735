// Stand-in for Play services' GoogleApi.
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Play services' API client: runs a call's work and hands back the task it
 * completes.
 */
public class GoogleApi<O extends Api.ApiOptions> {
    /**
     * Runs the call's work at once on the calling thread; no connected service client is there to
     * hand it.
     */
    public <TResult, A> Task<TResult> doWrite(TaskApiCall<A, TResult> call) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        call.doExecute(null, source);
        return source.getTask();
    }
}
