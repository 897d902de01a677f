/*
 * Converts a Retrofit response into a Single of its JSON body object, for use in flatMap chains. A
 * 2xx response emits the body as a JsonObject; getAsJsonObject throws if the body is another JSON
 * kind. Any other status becomes an HttpException error that carries the response.
 */
package app.api.response.mapper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import retrofit2.HttpException;
import retrofit2.Response;

public final class ResponseResultConverter<T, R> implements Function<Response<JsonElement>, Single<JsonObject>> {
    public static final ResponseResultConverter INSTANCE = new ResponseResultConverter<>();

    @Override
    public final Single<JsonObject> apply(Response<JsonElement> httpResponse) {
        Single<JsonObject> single;
        if (httpResponse.isSuccessful()) {
            JsonElement body = httpResponse.body();
            single = Single.just(body != null ? body.getAsJsonObject() : null);
        } else {
            single = Single.error(new HttpException(httpResponse));
        }
        return single;
    }
}
