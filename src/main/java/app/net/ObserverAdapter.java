package app.net;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Observer for calls nobody waits on (crash and error reports, the status check): each result goes
 * to the consumer, and a failure is only logged, so a failed report never starts another one.
 */
public final class ObserverAdapter<T> extends g7.b<T> {
    public ObserverAdapter(Consumer onNext) {
        super(onNext, error -> Log.w("ObserverAdapter", "call failed", (Throwable) error));
    }
}
