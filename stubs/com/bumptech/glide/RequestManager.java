// Stand-in for Glide's RequestManager.
package com.bumptech.glide;

import android.graphics.Bitmap;

/**
 * Stand-in for Glide's request manager: starts a request for an image URL or a bitmap.
 */
public final class RequestManager {

    RequestManager() {
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(url, null);
    }

    public RequestBuilder load(Bitmap bitmap) {
        return new RequestBuilder(null, bitmap);
    }
}
