/*
 * Acts as the user for the certification tests under Robolectric. open builds a CertifyActivity at
 * a step and fragment takes the form out of its container. pick turns the picker dialog's wheel
 * with synthetic touches and confirms it. done reads the server, and next reads the
 * started-activity queue. The main looper is paused, so the UI helpers idle it before reading
 * dialogs and after clicks. done and both next methods rely on TestBackend and on product 1
 * existing on the server.
 */
package app.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.id.cashaku.ui.CertifyActivity;
import com.id.cashaku.ui.view.WheelView;
import com.kilkre.pinjol.R;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import support.TestBackend;

/** What the certification tests do as the user: open a step, turn a picker's wheel, see the next screen. */
final class CertifySteps {
    private CertifySteps() {
    }

    /** CertifyActivity at a step for product 1, with the extras VerifyClickListener gives it. */
    static CertifyActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertifyActivity.class);
        intent.putExtra("comeCertifyType", type);
        intent.putExtra("comeCertifyProductId", "1");
        // setup runs create, start and resume, so the fragment is attached and its first requests
        // sent before the test touches it.
        return Robolectric.buildActivity(CertifyActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T> T fragment(Activity activity) {
        // The cast is unchecked, so the caller's declared type decides, and a mismatch fails with
        // ClassCastException where the result is assigned.
        return (T) ((CertifyActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Drags the wheel of the picker dialog on screen up by rows and confirms. */
    static void pick(int rows) {
        // Idling first shows the dialog the previous click posted, so it is the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.dialog_picker_wheel);
        long t = SystemClock.uptimeMillis();
        // The finger moves from y = 200 up by rows whole rows; with rows 2 and itemHeight 40, for
        // example, it ends at 120, 80 pixels up, while rows 0 keeps it still so the current row is
        // confirmed.
        float to = 200 - rows * wheel.itemHeight;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, to, 0));
        // Advancing the clock a second lets any scroll work posted by the touches run before the
        // confirm button reads the selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.dialog_picker_right).performClick();
        // Runs what the confirm posts, such as filling the form's text, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the server has the user's step done, as product 1's verify items show it. */
    static boolean done(String token, String step) throws Exception {
        // Returns the status of the first verify item whose certifyType matches; true only for
        // "1", and false when no item matches.
        for (com.google.gson.JsonElement item : TestBackend.call("GET", "product/detail?productId=1", token, null)
                .getAsJsonObject("data").getAsJsonArray("verifyItems")) {
            if (item.getAsJsonObject().get("certifyType").getAsString().equals(step)) {
                return item.getAsJsonObject().get("status").getAsString().equals("1");
            }
        }
        return false;
    }

    /** Forgets the screens started so far (those the test has already played). */
    static void forgetStarted() {
        // Each call removes one intent, so the empty body loops until the queue is drained.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The next screen the activity opens, once the server has answered, past intents with no screen (permission requests, hints). */
    static Intent next(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda store the intent it found for the return after
        // await.
        Intent[] next = new Intent[1];
        TestBackend.await(() -> {
            // Drops intents with no component, such as permission requests; if only those were
            // queued, the lambda returns false and await polls again.
            do {
                next[0] = shadowOf(activity).getNextStartedActivity();
            } while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        });
        return next[0];
    }

    /** The next screen the application starts (outside an activity), once the server has answered. */
    static Intent next(Application app) throws InterruptedException {
        ShadowApplication shadow = shadowOf(app);
        // peek leaves the intent queued while polling, so the get afterwards takes the same one.
        TestBackend.await(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }
}
