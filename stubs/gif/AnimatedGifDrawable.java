// Stand-in for Glide's GifDrawable: the GIF's encoded data, reached through its state, frame
// loader and decoder.
package gif;

import java.nio.ByteBuffer;

public final class AnimatedGifDrawable {
    public final State state;

    public AnimatedGifDrawable(ByteBuffer data) {
        this.state = new State(new FrameLoader(() -> data));
    }

    public interface Decoder {
        ByteBuffer getData();
    }

    public static final class FrameLoader {
        public final Decoder decoder;

        public FrameLoader(Decoder decoder) {
            this.decoder = decoder;
        }
    }

    public static final class State {
        public final FrameLoader frameLoader;

        public State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }
}
