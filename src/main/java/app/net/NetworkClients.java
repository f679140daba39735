/*
 * Holds the Retrofit instance and a lazily made ApiService that server calls go through.
 * createHttpClient builds an OkHttp client whose interceptor reads the stored user id and login
 * token again on every request, so a new sign-in takes effect on the next call without rebuilding
 * the client. retrofit has to be set before the first call to createApiService or getApiService,
 * or create is called on null and throws a NullPointerException.
 */
package app.net;

import java.util.concurrent.TimeUnit;

import config.DebugLog;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * The HTTP client and the ApiService every server call goes through. App.onCreate builds
 * {@link #retrofit}; each request carries the stored user id and login token as the headers
 * "userId" and "token" once they are set.
 */
public final class NetworkClients {
    public static Retrofit retrofit;
    private static ApiService apiService;

    private NetworkClients() {
    }

    /** A client with the given connect, read and write timeouts that adds the login headers. */
    public static OkHttpClient createHttpClient(long timeoutSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    String userId = DebugLog.getUserId();
                    String token = DebugLog.getLoginToken();
                    // A null or empty value adds no header, so calls made before sign-in go out
                    // without userId and token.
                    if (userId != null && !userId.isEmpty()) {
                        builder.header("userId", userId);
                    }
                    if (token != null && !token.isEmpty()) {
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
    }

    /** The shared ApiService when shared is true, else a new one on the same Retrofit. */
    public static synchronized ApiService createApiService(boolean shared) {
        // A non-shared service is a new proxy on every call and is never cached.
        if (!shared) {
            return retrofit.create(ApiService.class);
        }
        // Because the method is synchronized on the class, the shared service is created only once
        // even when threads race.
        if (apiService == null) {
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    public static ApiService getApiService() {
        return createApiService(true);
    }
}
