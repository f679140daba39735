// Stand-in for Glide's Options: the options an encoder is given (none are read here).
package com.bumptech.glide.load;

public final class Options {
}
