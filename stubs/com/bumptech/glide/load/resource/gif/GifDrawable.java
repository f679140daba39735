// Stand-in for Glide's GifDrawable: the GIF's encoded data. Nothing here makes one; AppHelper's
// encoder only reads it.
package com.bumptech.glide.load.resource.gif;

import java.nio.ByteBuffer;

public class GifDrawable {
    private ByteBuffer data;

    /** The GIF's encoded data, read-only. */
    public ByteBuffer getBuffer() {
        return data.asReadOnlyBuffer();
    }
}
