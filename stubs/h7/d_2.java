// Stand-in for RxJava's doOnNext/doOnComplete operator on a Flowable, reached under this name.
package h7;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

/**
 * The source's ticks, each handed to onNext first; onComplete runs when the source completes.
 */
public final class d_2<T> extends a7.b {
    public d_2(a7.b source, Consumer onNext, Action onComplete) {
        super(source.source.doOnNext(onNext::accept).doOnComplete(onComplete::run));
    }
}
