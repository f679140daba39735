/*
 * Tests the line reader and the option matcher over buffers built by hand from several segments,
 * so both must cross segment borders. readLine takes the index of the newline and returns the text
 * before it. select walks the option trie and returns the matched option's index or a negative
 * code.
 */
package app.buffer;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import stream.BufferSegment;
import stream.SegmentedBuffer;
import stream.SelectOptions;

public class BufferUtilTest {
    /** The trie of the options "ab" (0) and "ac" (1): a run node for 'a', then a choice of 'b' or 'c'. */
    private static final SelectOptions OPTIONS = new SelectOptions(new int[] {-1, -1, 'a', -4, 2, -1, 'b', 'c', 0, 1});

    /**
     * Links one segment per part and joins the last back to the head, forming a ring. size is the
     * sum of the part lengths, for example 3 + 4 = 7 in the first test.
     */
    private static SegmentedBuffer buffer(String... parts) {
        SegmentedBuffer buffer = new SegmentedBuffer();
        BufferSegment tail = null;
        for (String part : parts) {
            byte[] bytes = part.getBytes(StandardCharsets.UTF_8);
            BufferSegment segment = new BufferSegment(bytes, 0, bytes.length);
            if (tail == null) {
                buffer.head = segment;
            } else {
                tail.next = segment;
            }
            tail = segment;
            buffer.size += bytes.length;
        }
        if (tail != null) {
            tail.next = buffer.head;
        }
        return buffer;
    }

    @Test
    public void readLineDropsTheCarriageReturn() {
        SegmentedBuffer buffer = buffer("ab\r", "\ncd\n");
        // The newline sits at index 3 with a carriage return before it. Both are consumed with the
        // text, so four bytes go and 7 - 4 leaves 3.
        assertEquals("ab", BufferUtil.readLine(buffer, 3));
        assertEquals(3, buffer.size);
        assertEquals("cd", BufferUtil.readLine(buffer, 2));
        assertEquals(0, buffer.size);
        // A newline at index 0 gives an empty line.
        assertEquals("", BufferUtil.readLine(buffer("\nx"), 0));
    }

    @Test
    public void selectWalksTheTrieAcrossSegments() {
        // The path a then c spans two segments and ends on option 1.
        assertEquals(1, BufferUtil.select(buffer("a", "c"), OPTIONS, false));
        // A full match still wins when input is left over after it.
        assertEquals(0, BufferUtil.select(buffer("abz"), OPTIONS, false));
        assertEquals(-1, BufferUtil.select(buffer("ad"), OPTIONS, false));
        // The input ends partway along a path. With the flag true that gives -2 and with it false
        // -1, and an empty buffer behaves the same way.
        assertEquals(-2, BufferUtil.select(buffer("a"), OPTIONS, true));
        assertEquals(-1, BufferUtil.select(buffer("a"), OPTIONS, false));
        assertEquals(-1, BufferUtil.select(new SegmentedBuffer(), OPTIONS, false));
        assertEquals(-2, BufferUtil.select(new SegmentedBuffer(), OPTIONS, true));
    }
}
