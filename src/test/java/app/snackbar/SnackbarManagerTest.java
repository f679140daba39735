package app.snackbar;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnackbarManagerTest {

    @Test
    public void handlesRequestsOnTheMainLooper() {
        SnackbarManager manager = SnackbarManager.getInstance();
        assertSame(manager, SnackbarManager.getInstance());
        assertSame(Looper.getMainLooper(), manager.handler.getLooper());
        manager.handler.dispatchMessage(Message.obtain(manager.handler, 0, new SnackbarManager.SnackbarRequest()));
        manager.handler.dispatchMessage(Message.obtain(manager.handler, 1));
        assertThrows(NullPointerException.class, () -> manager.handler.dispatchMessage(Message.obtain(manager.handler, 0)));
    }
}
