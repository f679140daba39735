// Stand-in for RxJava's CompositeDisposable, reached under this name; RxJava 2 does the work.
package b7;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds subscriptions so they can be stopped together.
 */
public final class a_2 {
    private final CompositeDisposable set = new CompositeDisposable();

    /** add: false, and the subscription is stopped, when this set is already disposed. */
    public final boolean a(b disposable) {
        return set.add(disposable);
    }

    /** dispose: stops every held subscription and any added later. */
    public final void e() {
        set.dispose();
    }
}
