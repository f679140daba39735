package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.SparseIntArray;

/**
 * Stand-in for the liveness SDK's prompt player: plays short raw sounds while sound is on.
 */
public final class SoundPlayer {
    /** Whether prompts are played; kept across screens. */
    public static boolean soundEnabled = true;

    private final Context context;

    private final SoundPool pool;

    /** Loaded sound ids by raw resource id. */
    private final SparseIntArray loaded = new SparseIntArray();

    private int lastResId = -1;

    private long lastPlayed;

    public SoundPlayer(Context context) {
        this.context = context;
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        this.pool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build();
        this.pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
                if (status == 0 && soundEnabled) {
                    soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
                }
            }
        });
    }

    /**
     * Plays the raw sound resId; -1 plays nothing, and the same sound asked for again within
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
        pool.autoPause();
        int soundId = loaded.get(resId);
        if (soundId != 0) {
            pool.play(soundId, 1f, 1f, 1, 0, 1f);
        } else {
            // played by the load listener once loaded
            loaded.put(resId, pool.load(context, resId, 1));
        }
    }

    /** Stops what is playing. */
    public void stop() {
        pool.autoPause();
    }

    public void release() {
        pool.release();
    }
}
