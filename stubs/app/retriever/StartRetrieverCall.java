// Stand-in for the SMS retriever's start call (a device service).
package app.retriever;

import app.api.ApiClient;
import app.apicall.ApiCall;
import app.tasks.TaskState;

/**
 * Stand-in for the SMS retriever's start call: starting succeeds at once and delivers nothing by
 * itself.
 */
public final class StartRetrieverCall implements ApiCall.Executor<Void> {
    /** sender: the number whose messages are awaited; null for any sender. */
    public StartRetrieverCall(ApiClient<?> client, String sender) {
    }

    @Override
    public void run(TaskState<Void> task) {
        task.setResult(null);
    }
}
