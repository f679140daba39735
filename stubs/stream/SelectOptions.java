// Stand-in for Okio's Options.
package stream;

/**
 * Stand-in for Okio's select options: the trie of the option byte strings that BufferUtil.select
 * walks.
 */
public final class SelectOptions {
    public final int[] trie;

    public SelectOptions(int[] trie) {
        this.trie = trie;
    }
}
