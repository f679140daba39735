/*
 * Lets a plain Consumer act as an Observer by wrapping a LambdaObserver and forwarding every
 * signal to it unchanged. Values go to the consumer, errors go to a warning log, and completion
 * and subscription need no extra handling.
 */
package app.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * Observer for calls nobody waits on (crash and error reports, the status check): each result goes
 * to the consumer, and a failure is only logged, so a failed report never starts another one.
 */
public final class ObserverAdapter<T> implements Observer<Object> {
    private final LambdaObserver<Object> observer;

    public ObserverAdapter(Consumer onNext) {
        observer = new LambdaObserver<>(onNext, error -> Log.w("ObserverAdapter", "call failed", error),
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void onSubscribe(Disposable upstream) {
        observer.onSubscribe(upstream);
    }

    @Override
    public void onNext(Object value) {
        observer.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        // The wrapped observer only logs the error, so nothing here retries the call or rethrows
        // the error.
        observer.onError(error);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }
}
