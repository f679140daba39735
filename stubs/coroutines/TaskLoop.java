// Stand-in for kotlinx.coroutines' EventLoop of a thread: the queue of unconfined resumptions run
// while an unconfined resumption is in progress on it.
package coroutines;

import java.util.ArrayDeque;

import dispatch.DispatchedResumable;

public final class TaskLoop {
    private final ArrayDeque<DispatchedResumable> unconfined = new ArrayDeque<>();
    private int unconfinedUses;

    public boolean isUnconfinedActive() {
        return unconfinedUses > 0;
    }

    public void enqueueUnconfined(DispatchedResumable task) {
        unconfined.addLast(task);
    }

    public void incrementUseCount(boolean unconfinedUse) {
        // The flag is ignored, so every use counts as unconfined; kotlinx.coroutines' EventLoop
        // counts the two kinds of use apart.
        unconfinedUses++;
    }

    public void decrementUseCount() {
        unconfinedUses--;
    }

    /** Runs the next queued task; false when there was none. */
    public boolean processUnconfinedTask() {
        DispatchedResumable task = unconfined.pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
