// Stand-in for RxAndroid's AndroidSchedulers.
package io.reactivex.android.schedulers;

import com.google.android.gms.tasks.MainThreadExecutor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = Schedulers.from(new MainThreadExecutor());

    private AndroidSchedulers() {
    }

    /** The main-thread scheduler: its work is posted to the main Looper. */
    public static Scheduler mainThread() {
        // Returned as is, while RxAndroid passes it through RxAndroidPlugins first.
        return MAIN_THREAD;
    }
}
