// Stand-in for RxJava's Flowable, reached under this name; RxJava 2 does the work.
package a7;

import io.reactivex.functions.Action;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * A stream of ticks with back pressure; also holds the default buffer size of every stream.
 */
public class b {
    /** The default buffer size (Flowable.bufferSize()). */
    public static final int i = Flowable.bufferSize();

    /** The RxJava stream this one stands for. */
    public final Flowable<Object> source;

    public b(Flowable<Object> source) {
        this.source = source;
    }

    /** intervalRange: the ticks 0, 1, ... count - 1, the first at once, then one every period; then it ends. */
    public static b b(long count, long period, TimeUnit unit) {
        return new b(Flowable.intervalRange(0L, count, 0L, period, unit).cast(Object.class));
    }

    /** observeOn: values are delivered on the given scheduler. */
    public final b c(i_2 scheduler) {
        return new b(source.observeOn(scheduler.scheduler));
    }

    /** doFinally: the action runs once the stream ends, fails or is disposed. */
    public final b a(Action action) {
        return new b(source.doFinally(action::run));
    }

    /** subscribe: starts the stream; an error goes to the default error consumer (f7.a_2.d). */
    public final Disposable d() {
        Disposable subscription = source.subscribe(value -> {
        }, f7.a_2.d::accept);
        return new Disposable() {
            @Override
            public void dispose() {
                subscription.dispose();
            }

            @Override
            public boolean isDisposed() {
                return subscription.isDisposed();
            }
        };
    }
}
