// Stand-in for Glide's EncodeStrategy: whether the source data or the transformed result is cached.
package encoding;

public enum EncodePolicy {
    SOURCE,
    TRANSFORMED,
    NONE
}
