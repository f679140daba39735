// Stand-in for Okio's Segment.
package stream;

/**
 * Stand-in for Okio's buffer segment: bytes data[pos..limit) and the next segment of a circular
 * list.
 */
public final class BufferSegment {
    public final byte[] data;
    public int pos;
    public int limit;
    /**
     * Okio's Segment also keeps a prev link and shared and owner flags, and has methods such as
     * push, pop, split and compact; this stub keeps only next and has no methods.
     */
    public BufferSegment next;

    public BufferSegment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
    }
}
