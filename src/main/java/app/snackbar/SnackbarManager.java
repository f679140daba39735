/*
 * Lazily created singleton holding a lock and a main-looper Handler. Messages with what == 0 carry
 * a SnackbarRequest in obj and are checked under the lock.
 */
package app.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

public final class SnackbarManager {
    public static SnackbarManager instance;


    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SnackbarManager getInstance() {

        if (instance == null) {

            instance = new SnackbarManager();

        }

        return instance;

    }

    public final Object lock = new Object();

    /**
     * Callbacks run on the main thread. Returning true marks what == 0 as handled, and any other
     * what returns false so normal handling continues.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {

                case 0:

                    final SnackbarRequest request = (SnackbarRequest) message.obj;

                    synchronized (lock) {

                        if (request == null) {

                            Objects.requireNonNull(request);
                            throw null;

                        }
                    }

                    return true;

                default:

                    return false;

            }
        }
    });

    public static final class SnackbarRequest {

    }
}
