// Stand-in for AndroidX's emoji-support loading task.
package androidx.emoji2.text;

/**
 * Stand-in for AndroidX's emoji-support loading task. The platform's own fonts draw emoji here, so
 * there is no emoji font to load: running it does nothing.
 */
public final class EmojiLoadingTask implements Runnable {
    public EmojiLoadingTask(Object target, int kind) {
    }

    @Override
    public void run() {
    }
}
