/*
 * Reads lines from a SegmentedBuffer, and matches its leading bytes against a SelectOptions trie
 * without consuming them. The buffer's segments form a ring that leads back to head. select reads
 * the trie as a flat int array: each node is a node value and a prefix option index, followed by
 * either a run of bytes or a list of choice bytes, plus their next values.
 */
package app.buffer;

import stream.BufferSegment;
import stream.SegmentedBuffer;
import stream.SelectOptions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class BufferUtil {

    /**
     * Bytes of the lowercase hex digits, indexed by nibble value 0 to 15.
     */
    public static final byte[] HEX_DIGITS;
    /**
     * newline is the index of a '\n' byte; the bytes before it are decoded as UTF-8 and the
     * terminator is consumed. Example: for "ab\r\n" newline is 3 and byte 2 is 13, so the two
     * bytes "ab" are read and two more skipped.
     */
    public static final String readLine(SegmentedBuffer buffer, long newline) {
        String line;
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        // The newline > 0 test guards the lookback, so a '\n' at index 0 gives an empty line and
        // skips one byte.
        if (newline > 0 && buffer.getByte(newline - 1L) == (byte)13) {
            line = buffer.readUtf8(newline - 1L);
            buffer.skip(2L);
        }
        else {
            line = buffer.readUtf8(newline);
            buffer.skip(1L);
        }
        return line;
    }

    // Walks the options trie across the buffer's segments and returns the matched option index.
    public static final int select(final SegmentedBuffer buffer, final SelectOptions options, final boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        // An empty buffer matches nothing: -2 asks the caller for more data when selectTruncated
        // is set, else -1.
        final BufferSegment head = buffer.head;
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        byte[] data = head.data;
        int offset = head.pos;
        int limit = head.limit;
        int[] trie = options.trie;
        BufferSegment s = head;
        int triePos = 0;
        int prefixIndex = -1;
        navigate:
        while (true) {
            // Each node starts with its node value and the option index that matches if input ends
            // here, or -1 when there is none.
            final int node = trie[triePos++];
            final int possiblePrefix = trie[triePos++];
            if (possiblePrefix != -1) {
                prefixIndex = possiblePrefix;
            }
            // s is null once the last byte has been read, so any trie still left to walk means the
            // input is truncated.
            if (s == null) {
                break;
            }
            int next;
            int nextOffset;
            if (node < 0) {
                // a run of bytes that must all match
                final int valueLimit = triePos + node * -1;
                while (true) {
                    nextOffset = offset + 1;
                    final int dataByte = data[offset] & 0xFF;
                    final int valuePos = triePos + 1;
                    if (dataByte != trie[triePos]) {
                        return prefixIndex;
                    }
                    final boolean valueExhausted = valuePos == valueLimit;
                    if (nextOffset == limit) {
                        Intrinsics.checkNotNull(s);
                        s = s.next;
                        Intrinsics.checkNotNull(s);
                        nextOffset = s.pos;
                        data = s.data;
                        limit = s.limit;
                        // Wrapping back to head means the buffer ran out; mid-run that is
                        // truncation, while at the run's end s is cleared to stop further reads.
                        if (s == head) {
                            if (!valueExhausted) {
                                break navigate;
                            }
                            s = null;
                        }
                    }
                    if (valueExhausted) {
                        next = trie[valuePos];
                        break;
                    }
                    offset = nextOffset;
                    triePos = valuePos;
                }
            }
            else {
                // a sorted list of single-byte choices
                nextOffset = offset + 1;
                final int dataByte = data[offset] & 0xFF;
                // The node choice bytes are followed by node next values, so a match at triePos
                // pairs with trie[triePos + node].
                final int choicesLimit = triePos + node;
                while (true) {
                    if (triePos == choicesLimit) {
                        return prefixIndex;
                    }
                    if (dataByte == trie[triePos]) {
                        next = trie[triePos + node];
                        if (nextOffset == limit) {
                            s = s.next;
                            Intrinsics.checkNotNull(s);
                            nextOffset = s.pos;
                            data = s.data;
                            limit = s.limit;
                            if (s == head) {
                                s = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            // A non-negative next is the matched option index; a negative one is the negated trie
            // position of the next node.
            if (next >= 0) {
                return next;
            }
            triePos = -next;
            offset = nextOffset;
        }
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }

    static {
        final byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }
}
