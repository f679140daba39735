// Stand-in for the liveness SDK's IMediaPlayer, the prompt player.
package ai.advance.common;

import android.content.Context;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

/**
 * Plays the action prompts while sound is on. The app carries no recordings: a prompt's id is the
 * resource of its tip text (res.Raw), which is read out with the platform's text-to-speech.
 */
public final class IMediaPlayer {
    /** Whether prompts are played; kept across screens. */
    public static boolean soundEnabled = true;

    private final Context context;

    private final TextToSpeech speech;

    private boolean ready;

    /** The prompt asked for before the speech engine was ready. */
    private CharSequence pending;

    private int lastResId = -1;

    private long lastPlayed;

    public IMediaPlayer(Context context) {
        this.context = context;
        this.speech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                synchronized (IMediaPlayer.this) {
                    ready = status == TextToSpeech.SUCCESS;
                    if (ready && pending != null && soundEnabled) {
                        speak(pending);
                    }
                    pending = null;
                }
            }
        });
    }

    /**
     * Plays the prompt resId; -1 plays nothing, and the same prompt asked for again within
     * intervalMillis is not repeated.
     */
    public synchronized void play(int resId, long intervalMillis) {
        if (!soundEnabled || resId == -1) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (resId == lastResId && now - lastPlayed < intervalMillis) {
            return;
        }
        lastResId = resId;
        lastPlayed = now;
        CharSequence prompt = context.getText(resId);
        if (ready) {
            speak(prompt);
        } else {
            pending = prompt;
        }
    }

    private void speak(CharSequence prompt) {
        speech.speak(prompt, TextToSpeech.QUEUE_FLUSH, null, "prompt");
    }

    /** Stops what is playing. */
    public synchronized void stop() {
        pending = null;
        speech.stop();
    }

    public void release() {
        speech.shutdown();
    }
}
