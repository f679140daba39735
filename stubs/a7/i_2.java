// Stand-in for RxJava's Scheduler, reached under this name; RxJava 2 does the work.
package a7;

import io.reactivex.Scheduler;

/**
 * Where stream work runs.
 */
public final class i_2 {
    /** The RxJava scheduler this one stands for. */
    public final Scheduler scheduler;

    public i_2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
