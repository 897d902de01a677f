/*
 * Checks a Retrofit response for both HTTP and backend success and yields a Completable. A non-2xx
 * response fails with HttpException before any JSON is read. Otherwise the body object is passed
 * to a StatusMapper built around this instance, which uses api's Gson and clientFactory to
 * complete or fail.
 */
package app.api.response.mapper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import retrofit2.HttpException;
import retrofit2.Response;

public final class ResponseToResultMapper<T, R> implements Function<Response<JsonElement>, Completable> {
    public final GarvavoBackendHelperImpl api;
    public final GarvavoBackendHelperImpl.ErrorFactory clientFactory;

    public ResponseToResultMapper(GarvavoBackendHelperImpl garvavoBackendHelperImpl, GarvavoBackendHelperImpl.ErrorFactory errorFactory) {
        this.api = garvavoBackendHelperImpl;
        this.clientFactory = errorFactory;
    }

    @Override
    public final Completable apply(Response<JsonElement> httpResponse) {
        Single<JsonObject> single;
        if (httpResponse.isSuccessful()) {
            JsonElement body = httpResponse.body();
            single = Single.just(body != null ? body.getAsJsonObject() : null);
        } else {
            single = Single.error(new HttpException(httpResponse));
        }
        // StatusMapper runs only when the Single succeeds, so HTTP failures never reach the error
        // factory.
        return single.flatMapCompletable(new StatusMapper<>(this));
    }
}
