// Stand-in for Glide's Resource: holds a decoded resource.
package com.bumptech.glide.load.engine;

public interface Resource<Z> {
    Z get();
}
