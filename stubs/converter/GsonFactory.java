// Stand-in for Retrofit's GsonConverterFactory, reached under this name; converter-gson does the work.
package converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reads response bodies and writes request bodies as JSON with the given Gson; a field marked
 * with a6.b goes by the name it gives.
 */
public final class GsonFactory extends Converter.Factory {
    private final GsonConverterFactory gson;

    public GsonFactory(Gson gson) {
        this.gson = GsonConverterFactory.create(gson.newBuilder().setFieldNamingStrategy(field -> {
            a6.b name = field.getAnnotation(a6.b.class);
            return name != null ? name.value() : field.getName();
        }).create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
