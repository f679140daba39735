// Stand-in for kotlinx.coroutines' Dispatchers.Default: a pool of background threads.
package app.coroutine.job;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.coroutine.CoroutineContext;
import app.coroutine.dispatch.Dispatcher;

public final class DispatcherPool {
    public static final Dispatcher DEFAULT = new Dispatcher() {
        private final ExecutorService pool = Executors.newFixedThreadPool(
                Math.max(2, Runtime.getRuntime().availableProcessors()), runnable -> {
                    // Every worker gets the same name here; kotlinx.coroutines numbers its
                    // workers.
                    Thread thread = new Thread(runnable, "DefaultDispatcher-worker");
                    thread.setDaemon(true);
                    return thread;
                });

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            pool.execute(block);
        }
    };

    private DispatcherPool() {
    }
}
