// Stand-in for RxJava's Functions (shared empty action and default error consumer), reached under this name.
package f7;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import io.reactivex.exceptions.OnErrorNotImplementedException;

public final class a_2 {
    /** The action that does nothing. */
    public static final class a_3 implements Action {
        @Override
        public void run() {
        }
    }

    public static final a_3 b = new a_3();

    /** For an error nobody handles: it goes, wrapped, to the thread's uncaught-exception handler. */
    public static final Consumer d = error -> {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, new OnErrorNotImplementedException((Throwable) error));
    };

    private a_2() {
    }
}
