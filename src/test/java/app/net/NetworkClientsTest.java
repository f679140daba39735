/*
 * Runs a real request path against a local HTTP server: a Retrofit client, the app's call adapter
 * and Gson converter, the API service, and the transformer that unwraps the reply envelope. Three
 * replies in a fixed order cover success, a refused code in a 200 reply, and a 500 status. Each
 * result must reach its consumer on the Android main thread. The static retrofit field is swapped
 * in for the test and restored afterwards.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import adapter.ErrorCallAdapterFactory;
import app.rx.ResponseDataTransformer;
import config.DebugLog;
import error.ApiException;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkClientsTest {
    /**
     * Filled by the consumer callbacks and cleared before each request.
     */
    private final List<Object> results = new ArrayList<>();

    @Test
    public void repliesReachTheirConsumersOnTheMainThread() throws Exception {
        List<String> headers = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back below for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> replies = new ArrayList<>(List.of("ok", "refused", "boom"));
        server.createContext("/", exchange -> {
            // Records the userId and token headers of each call as "userId/token".
            headers.add(exchange.getRequestHeaders().getFirst("userId") + "/" + exchange.getRequestHeaders().getFirst("token"));
            // Replies are consumed in order, so the three request calls below must keep this order
            // and number; a fourth call would find the list empty.
            String reply = replies.remove(0);
            byte[] body = ("ok".equals(reply) ? "{\"code\":0,\"message\":\"\",\"data\":\"hello\"}"
                    : "{\"code\":99,\"message\":\"no\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
            // The "boom" reply sends the refusal body with status 500.
            exchange.sendResponseHeaders("boom".equals(reply) ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Retrofit appRetrofit = NetworkClients.retrofit;
        try {
            MMKV.initialize(RuntimeEnvironment.getApplication());
            DebugLog.setUserId("u1");
            DebugLog.setToken("t1");
            // Built as App.onCreate builds it.
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.client(NetworkClients.createHttpClient(30L));
            builder.baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            builder.addCallAdapterFactory(new ErrorCallAdapterFactory());
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            NetworkClients.retrofit = builder.build();
            ApiService api = NetworkClients.createApiService(false);

            // Code 0 unwraps to the data field.
            assertEquals("hello", request(api));
            // Code 99 in a 200 reply surfaces as an ApiException carrying 99.
            assertEquals(99, ((ApiException) request(api)).code);
            // For the 500 reply the exception carries the HTTP status, not the body's 99.
            assertEquals(500, ((ApiException) request(api)).code);
            // The first call carried the user id and token set through DebugLog.
            assertEquals("u1/t1", headers.get(0));
        } finally {
            NetworkClients.retrofit = appRetrofit; // static: later tests of this sandbox use it
            server.stop(0);
        }
    }

    /** What reached a consumer, after checking it came on the main thread. */
    private Object request(ApiService api) throws InterruptedException {
        results.clear();
        // The request runs on the io scheduler and its outcome is moved to the main thread, where
        // received checks the looper.
        Observable observable = api.checkStatus().compose(ResponseDataTransformer.INSTANCE).subscribeOn(Schedulers.io());
        Observable observed = observable.observeOn(AndroidSchedulers.mainThread());
        // Value and error go to the same consumer, so results holds whichever one came.
        observed.subscribe(this::received, this::received);
        TestBackend.await(() -> !results.isEmpty());
        // Exactly one outcome must arrive per request.
        assertEquals(1, results.size());
        return results.get(0);
    }

    private void received(Object value) {
        assertTrue(Looper.myLooper() == Looper.getMainLooper());
        results.add(value);
    }
}
