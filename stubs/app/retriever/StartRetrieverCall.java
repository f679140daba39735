package app.retriever;

import app.api.ApiClient;
import app.apicall.ApiCall;
import app.tasks.TaskState;

/**
 * Stand-in for the SMS retriever's start call: starting succeeds at once and delivers nothing by
 * itself.
 */
public final class StartRetrieverCall implements ApiCall.Executor<Void> {
    public final ApiClient<?> client;

    /** The number whose messages are awaited; null for any sender. */
    public final String sender;

    public StartRetrieverCall(ApiClient<?> client, String sender) {
        this.client = client;
        this.sender = sender;
    }

    @Override
    public void run(TaskState<Void> task) {
        task.setResult(null);
    }
}
