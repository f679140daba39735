// Stand-in for RxJava's Flowable.bufferSize(), reached under this name.
package a7;

import io.reactivex.Flowable;

public class b {
    /** The default buffer size (Flowable.bufferSize()). */
    public static final int i = Flowable.bufferSize();
}
