// Stand-in for Play services' queued task listener.
package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' queued task listener: told once when its task is complete.
 */
interface ListenerEntry<TResult> {
    void onComplete(Task<TResult> task);
}
