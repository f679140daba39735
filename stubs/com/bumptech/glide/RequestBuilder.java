// Stand-in for Glide's RequestBuilder, loading over OkHttp.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for Glide's request builder: into shows the bitmap, or fetches the URL's bytes through
 * OkHttp, decodes them off the main thread and shows the image on the main thread. A newer
 * request for the same view replaces an older one; a URL that fails leaves the view as it is.
 */
public final class RequestBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The call each view waits for. */
    private static final Map<ImageView, Call> PENDING = new WeakHashMap<>();

    private final String url;
    private final Bitmap bitmap;

    RequestBuilder(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }

    public void into(ImageView view) {
        Call previous;
        synchronized (PENDING) {
            previous = PENDING.remove(view);
        }
        if (previous != null) {
            previous.cancel();
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            return;
        }
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return;
        }
        // Nothing is cached or scaled: each call fetches the URL again and decodes it full size,
        // and the view keeps its old image while it loads, where Glide would cache, fit the view
        // and clear it to the placeholder.
        Call call = CLIENT.newCall(new Request.Builder().url(httpUrl).build());
        synchronized (PENDING) {
            PENDING.put(view, call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                finish(view, failed, null);
            }

            @Override
            public void onResponse(Call done, Response response) {
                Bitmap decoded = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        byte[] bytes = body.bytes();
                        decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } catch (IOException cancelled) {
                    // a newer request for the same view cancelled this one while it read
                }
                finish(view, done, decoded);
            }
        });
    }

    private static void finish(ImageView view, Call call, Bitmap decoded) {
        MAIN.post(() -> {
            synchronized (PENDING) {
                if (PENDING.get(view) != call) {
                    return;
                }
                PENDING.remove(view);
            }
            if (decoded != null) {
                view.setImageBitmap(decoded);
            }
        });
    }
}
