// Stand-in for RxJava's Observable, reached under this name; RxJava 2 does the work.
package a7;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

import app.rx.ResponseDataTransformer;

/**
 * A stream of values, as every server call returns it.
 */
public class e_2<T> {
    /** The RxJava stream this one stands for. */
    public final Observable<Object> source;

    public e_2(Observable<Object> source) {
        this.source = source;
    }

    /** compose: hands this stream to the transformer and returns what it makes of it. */
    public final e_2<Object> b(ResponseDataTransformer transformer) {
        return transformer.apply(this);
    }

    /** subscribeOn: the upstream work runs on the given scheduler. */
    public final e_2<Object> d(Scheduler scheduler) {
        return new e_2<>(source.subscribeOn(scheduler));
    }

    /** subscribe: starts the stream, handing its values and error to the observer. */
    public final void a(Observer<Object> observer) {
        source.subscribe(observer);
    }
}
