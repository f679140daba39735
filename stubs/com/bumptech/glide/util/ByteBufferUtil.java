// Stand-in for Glide's ByteBufferUtil: writes a buffer's remaining bytes to a file.
package com.bumptech.glide.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class ByteBufferUtil {
    private ByteBufferUtil() {
    }

    public static void toFile(ByteBuffer buffer, File file) throws IOException {
        buffer.position(0);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel channel = raf.getChannel()) {
            // Truncates the file first, unlike Glide's version, which writes over it in place
            // without shortening it.
            raf.setLength(0);
            channel.write(buffer);
            channel.force(false);
        }
    }
}
