// Stand-in for Play services' RemoteCall.
package com.google.android.gms.common.api.internal;

/**
 * Stand-in for Play services' remote call: the work of an API call, given the service client and
 * the completion source of the call's task.
 */
public interface RemoteCall<T, U> {
    void accept(T client, U completionSource);
}
