/*
 * Logs one debug line when a Play services task succeeds. Neither the task's result nor the
 * instance's type is read, so every instance logs the same text.
 */
package app.order;

import com.google.android.gms.tasks.OnSuccessListener;

import com.elvishew.xlog.XLog;

/**
 * Shared success listeners of Play services tasks, one preallocated instance per call site.
 */
public final class TaskListeners implements OnSuccessListener {

    public final int type;

    public TaskListeners(int type) {
        this.type = type;
    }

    @Override
    public final void onSuccess(Object result) {
        XLog.d("SMS retriever started");
    }

    /** The SMS retriever started; its message arrives through SmsReceiver. */
    public static final TaskListeners SMS_RETRIEVER = new TaskListeners(0);
}
