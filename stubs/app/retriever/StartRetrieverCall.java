// Stand-in for the SMS retriever's start call (a device service).
package app.retriever;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the SMS retriever's start call: starting succeeds at once and delivers nothing by
 * itself.
 */
public final class StartRetrieverCall implements RemoteCall<Object, TaskCompletionSource<Void>> {
    /** sender: the number whose messages are awaited; null for any sender. */
    public StartRetrieverCall(GoogleApi<?> client, String sender) {
    }

    @Override
    public void accept(Object client, TaskCompletionSource<Void> completionSource) {
        // Never reaches a device service, so starting never fails here as the real call can.
        completionSource.setResult(null);
    }
}
