/*
 * Plugs into Retrofit as a call adapter factory. Retrofit asks get once per service method, and
 * get claims only methods that return an Observable. For those it picks the body type the
 * converter parses into and returns an adapter that wraps each Call. No request is sent until
 * subscribe, and a subscriber sees either one reply followed by completion or a single error.
 */
package adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import error.ApiException;
import io.reactivex.Observable;
import model.ApiResponse;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Makes each ApiService method that returns an Observable an HTTP call run when the
 * Observable is subscribed. The stream gives the reply envelope; an HTTP status other than 2xx or an
 * envelope that is not a success fails it with an ApiException, a network failure with
 * its IOException. A method declared as Observable&lt;X&gt; reads its reply as X, a bare Observable
 * as ApiResponse.
 */
public final class ErrorCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered factory for every other return
        // type.
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        // getParameterUpperBound also resolves a wildcard, so Observable<? extends LoginResponse>
        // is parsed as LoginResponse.
        Type replyType = returnType instanceof ParameterizedType
                ? getParameterUpperBound(0, (ParameterizedType) returnType) : ApiResponse.class;
        return new CallAdapter<Object, Observable<Object>>() {
            @Override
            public Type responseType() {
                return replyType;
            }

            @Override
            public Observable<Object> adapt(Call<Object> call) {
                return Observable.create(emitter -> {
                    // A Retrofit Call can be executed only once, so each subscription clones it,
                    // and subscribing twice sends two requests.
                    Call<Object> running = call.clone();
                    // Disposing the subscription cancels the request in flight, which makes the
                    // blocking execute below throw.
                    emitter.setCancellable(running::cancel);
                    Object reply;
                    try {
                        // execute blocks, so the request runs on whatever scheduler the caller
                        // subscribes on.
                        Response<Object> response = running.execute();
                        if (!response.isSuccessful()) {
                            throw new ApiException(response.code(), response.message());
                        }
                        reply = response.body();
                        // Only bodies parsed as ApiResponse are checked for success; any other
                        // body type is emitted as parsed.
                        if (reply instanceof ApiResponse && !((ApiResponse) reply).isSuccess()) {
                            throw new ApiException(((ApiResponse) reply).getCode(), ((ApiResponse) reply).getMessage());
                        }
                    } catch (Exception e) {
                        // A call cancelled by dispose fails with nobody left to tell; that is dropped.
                        emitter.tryOnError(e);
                        // Returning here keeps any value or completion from following the error.
                        return;
                    }
                    emitter.onNext(reply);
                    emitter.onComplete();
                });
            }
        };
    }
}
