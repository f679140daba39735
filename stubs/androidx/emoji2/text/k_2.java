// Stand-in for AndroidX's emoji-support loading task, reached under this name.
package androidx.emoji2.text;

/**
 * Stand-in for AndroidX's emoji-support loading task, under its renamed name. The platform's own
 * fonts draw emoji here, so there is no emoji font to load: running it does nothing.
 */
public final class k_2 implements Runnable {
    public k_2(Object target, int kind) {
    }

    @Override
    public void run() {
    }
}
