// Stand-in for kotlinx.coroutines' Dispatchers.Main: the main looper.
package app.coroutine.main;

import android.os.Handler;
import android.os.Looper;

import app.coroutine.CoroutineContext;
import app.coroutine.dispatch.Dispatcher;

public final class MainDispatcherHolder {
    public static final Dispatcher DISPATCHER = new Dispatcher() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        // Runs at once on the main thread, like Dispatchers.Main.immediate; plain Dispatchers.Main
        // always posts.
        @Override
        public boolean isDispatchNeeded() {
            return Looper.myLooper() != Looper.getMainLooper();
        }

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            handler.post(block);
        }
    };

    private MainDispatcherHolder() {
    }
}
