/*
 * Opens the feedback screen through the settings screen and checks its character counter, a submit
 * that reaches the server, and the refusal of blank input. The success test hooks a
 * java.util.logging handler onto the ApiServer logger to capture what the server logs. It removes
 * the handler in finally, so a failed await does not leave it attached for later tests. Both tests
 * log in first because the screens call the server.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.id.cashaku.ui.MyContainerActivity;
import com.kilkre.pinjol.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import support.TestBackend;

/** Feedback from the settings screen, with its character counter. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {
    /**
     * Named after ApiServer's class, so records logged under that name reach the handler added
     * here.
     */
    private static final Logger SERVER = Logger.getLogger(ApiServer.class.getName());

    @Test
    public void feedbackIsCountedAndReachesTheServer() throws Exception {
        TestBackend.loggedIn("0813230001");
        // A thread-safe list, since records may be published from whichever thread handles the
        // request while the test later streams the list.
        List<String> serverLog = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                serverLog.add(String.valueOf(record.getMessage()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        SERVER.addHandler(handler);
        MyContainerActivity feedback = openFeedback();
        assertEquals("kritik dan saran", feedback.titleText.getText().toString());
        EditText input = feedback.findViewById(R.id.user_back_et);
        TextView counter = feedback.findViewById(R.id.user_back_tell_tv);
        input.setText("Aplikasi bagus");
        // The counter shows length over the cap: "Aplikasi bagus" is 14 characters.
        assertEquals("14/160", counter.getText().toString());
        input.setText("x".repeat(200));
        // 200 characters typed still read 160, so the input is cut at the cap of 160.
        assertEquals("160/160", counter.getText().toString());

        // The surrounding spaces check that the text is trimmed: the server log must end with the
        // words alone.
        input.setText("  Proses cepat  ");
        feedback.findViewById(R.id.user_back_btn).performClick();
        try {
            // The screen finishes only after the server accepts the feedback, so this waits on the
            // round trip.
            TestBackend.await(feedback::isFinishing);
        } finally {
            SERVER.removeHandler(handler);
        }
        assertEquals("Operasi yang sukses", ShadowToast.getTextOfLatestToast());
        // The captured log is the failure message, so a miss shows what the server did record.
        assertTrue(serverLog.toString(), serverLog.stream().anyMatch(line -> line.startsWith("feedback") && line.endsWith("): Proses cepat")));
    }

    @Test
    public void blankFeedbackIsRefusedAndTheScreenStays() throws Exception {
        TestBackend.loggedIn("0813230002");
        MyContainerActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.user_back_et)).setText("   ");
        feedback.findViewById(R.id.user_back_btn).performClick();
        // Spaces alone count as blank; await is used because the toast can come from posted work.
        TestBackend.await(() -> "Silakan isi masukan Anda".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
    }

    /** Settings (the "my" tab's row opens them without a key), then its feedback row. */
    private static MyContainerActivity openFeedback() {
        MyContainerActivity settings = Robolectric.buildActivity(MyContainerActivity.class).setup().get();
        // This settings row starts the feedback screen through an intent keyed "myFromUserBack".
        settings.findViewById(R.id.setting_tab_two_rl).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals("myFromUserBack", next.getStringExtra("myFromContainerKey"));
        // Robolectric does not launch started activities, so the feedback screen is built from the
        // captured intent.
        MyContainerActivity feedback = Robolectric.buildActivity(MyContainerActivity.class, next).setup().get();
        // Idling runs the screen's posted setup before the tests read its views.
        shadowOf(Looper.getMainLooper()).idle();
        return feedback;
    }
}
