/*
 * Drives LivenessActivity under Robolectric's paused main looper, moving fake time with idleFor to
 * step through its timed prompts. The passing run checks each tip, the spoken prompt and the voice
 * checkbox. It then waits for the check on another thread and reads the result from
 * LivenessResult's static fields. FaceDataTask.failureCode forces the failure path and its dialog,
 * while the back view leaves with a cancelled result. Static switches are reset after every test.
 */
package ui.liveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ai.advance.common.IMediaPlayer;
import ai.advance.liveness.lib.FaceDataTask;
import ai.advance.liveness.lib.LivenessResult;
import ai.advance.liveness.sdk.activity.LivenessActivity;

import com.kilkre.pinjol.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import support.TestBackend;

/** The liveness screen asks for its actions in turn and hands its result back. */
@RunWith(RobolectricTestRunner.class)
public class LivenessJobTest {

    @After
    public void passAgain() {
        // These statics outlive each activity; resetting them keeps one test's failure setting or
        // muted sound out of the next.
        FaceDataTask.failureCode = null;
        IMediaPlayer.soundEnabled = true;
    }

    private static void after(long millis) {
        // idleFor moves the clock and runs every task that falls due in that span, so after(2000)
        // brings the screen to its next prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String tip(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tip_text_view)).getText().toString();
    }

    @Test
    public void actionsInTurnThenThePassedCheckIsHandedBack() throws Exception {
        Activity screen = Robolectric.buildActivity(LivenessActivity.class).setup().get();
        // Runs tasks already due without moving the clock.
        after(0);
        assertEquals("Kedipkan mata Anda", tip(screen));
        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow does not report initialisation by itself; reporting success lets the pending
        // tip be spoken.
        voice.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is up
        assertEquals("Kedipkan mata Anda", voice.getLastSpokenText());
        CheckBox sound = screen.findViewById(R.id.voice_check_box);
        assertTrue(sound.isChecked());
        // Unchecking turns speech off. Clearing the last spoken text lets the null check at the
        // next tip show that nothing was spoken.
        sound.performClick();
        voice.clearLastSpokenText();

        after(2000);
        assertEquals("Gelengkan kepala perlahan", tip(screen));
        assertNull(voice.getLastSpokenText());
        // Checking the box again speaks the current tip straight away.
        sound.performClick();
        assertEquals("Gelengkan kepala perlahan", voice.getLastSpokenText());
        after(2000);
        // After the second action the progress layout shows while the check runs.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progress_layout).getVisibility());
        TestBackend.await(screen::isFinishing); // the check runs on its own thread
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(LivenessResult.mEntity.success);
        assertFalse(LivenessResult.mLivenessId.isEmpty());
        assertFalse(LivenessResult.mBase64Bitmap.isEmpty());
    }

    @Test
    public void aFailedCheckShowsWhyAndClosesOnItsButton() throws Exception {
        FaceDataTask.failureCode = "NO_RESPONSE";
        Activity screen = Robolectric.buildActivity(LivenessActivity.class).setup().get();
        // 4000 ms covers both 2000 ms prompts, so the check has started before the wait begins.
        after(4000);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Verifikasi wajah gagal", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(screen.isFinishing());
        // The screen stays open until the dialog's positive button is clicked, and the error
        // message is recorded in LivenessResult.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        after(0);
        assertTrue(screen.isFinishing());
        assertEquals("Verifikasi wajah gagal", LivenessResult.mErrorMsg);
        assertFalse(LivenessResult.mEntity.success);
    }

    @Test
    public void backLeavesWithNoResult() throws Exception {
        ActivityController<LivenessActivity> controller = Robolectric.buildActivity(LivenessActivity.class).setup();
        Activity screen = controller.get();
        after(0);
        screen.findViewById(R.id.back_view_camera_activity).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // Finishing the lifecycle and then moving time past the prompts shows that nothing
        // scheduled earlier writes a result after the screen has gone.
        controller.pause().stop().destroy();
        after(4000);
        assertNull(LivenessResult.mEntity);
    }
}
