// Stand-in for Retrofit's Retrofit and its Builder, reached under this name; Retrofit 2 does the work.
package retrofit;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * Turns an interface of annotated methods into HTTP calls against the base URL.
 */
public final class Retrofit {
    private final retrofit2.Retrofit retrofit;

    Retrofit(retrofit2.Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** An implementation of the service interface whose methods make its HTTP calls. */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static final class Builder {
        public OkHttpClient client;
        public final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
        public final List<Converter.Factory> converterFactories = new ArrayList<>();
        private String baseUrl;

        /** Relative method paths resolve against this URL; it must end in '/'. */
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Retrofit build() {
            retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder().baseUrl(baseUrl);
            if (client != null) {
                builder.client(client);
            }
            for (CallAdapter.Factory factory : callAdapterFactories) {
                builder.addCallAdapterFactory(factory);
            }
            for (Converter.Factory factory : converterFactories) {
                builder.addConverterFactory(factory);
            }
            return new Retrofit(builder.build());
        }
    }
}
