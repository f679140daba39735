// Stand-in for Glide's GifDrawable: the GIF's encoded data, reached through its state, frame
// loader and decoder. Nothing here makes one; AppHelper's encoder only reads it.
package gif;

import java.nio.ByteBuffer;

public final class AnimatedGifDrawable {
    public State state;

    public interface Decoder {
        ByteBuffer getData();
    }

    public static final class FrameLoader {
        public Decoder decoder;
    }

    public static final class State {
        public FrameLoader frameLoader;
    }
}
