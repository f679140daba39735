// Stand-in for RxAndroid's AndroidSchedulers, reached under this name.
package z6;

import com.google.android.gms.tasks.MainThreadExecutor;

import io.reactivex.schedulers.Schedulers;

public final class b {
    private static final a7.i_2 MAIN = new a7.i_2(Schedulers.from(new MainThreadExecutor()));

    private b() {
    }

    /** The main-thread scheduler: its work is posted to the main Looper. */
    public static a7.i_2 a() {
        return MAIN;
    }
}
