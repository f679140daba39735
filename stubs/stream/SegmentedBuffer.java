// Stand-in for Okio's Buffer.
package stream;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Okio's buffer: a circular list of segments starting at head.
 */
public final class SegmentedBuffer {
    public BufferSegment head;
    public long size;

    public byte getByte(long index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index=" + index + " size=" + size);
        }
        BufferSegment segment = head;
        while (index >= segment.limit - segment.pos) {
            index -= segment.limit - segment.pos;
            segment = segment.next;
        }
        return segment.data[(int) (segment.pos + index)];
    }

    public String readUtf8(long byteCount) {
        if (byteCount > size) {
            throw new IllegalStateException(new EOFException());
        }
        byte[] bytes = new byte[(int) byteCount];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = getByte(i);
        }
        skip(byteCount);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void skip(long byteCount) {
        if (byteCount > size) {
            throw new IllegalStateException(new EOFException());
        }
        size -= byteCount;
        while (byteCount > 0) {
            int toSkip = (int) Math.min(byteCount, head.limit - head.pos);
            head.pos += toSkip;
            byteCount -= toSkip;
            if (head.pos == head.limit) {
                BufferSegment done = head;
                BufferSegment tail = head;
                while (tail.next != head) {
                    tail = tail.next;
                }
                head = done.next == done ? null : done.next;
                tail.next = head;
            }
        }
    }
}
