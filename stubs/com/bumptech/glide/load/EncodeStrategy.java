// Stand-in for Glide's EncodeStrategy: whether the source data or the transformed result is cached.
package com.bumptech.glide.load;

public enum EncodeStrategy {
    SOURCE,
    TRANSFORMED,
    NONE
}
