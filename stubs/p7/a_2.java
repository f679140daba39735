// Stand-in for RxJava's Schedulers, reached under this name.
package p7;

import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    /** The IO scheduler: a growing pool of background threads. */
    public static final a7.i_2 b_3 = new a7.i_2(Schedulers.io());

    private a_2() {
    }
}
