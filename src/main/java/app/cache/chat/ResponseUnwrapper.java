/*
 * flatMap step that turns a Retrofit Response<JsonElement> into a Single of a Pair. A non-2xx
 * reply becomes an HttpException error; a successful body is read as a JsonObject and mapped by
 * ChatDataMapper. ChatMessageRepository.submit uses it.
 */
package app.cache.chat;

import app.api.response.mapper.GsonProvider;

import com.google.gson.JsonElement;

import io.reactivex.rxjava3.core.Single;

import u.s.c.i;

import retrofit2.Response;

public final class ResponseUnwrapper<T, R> implements io.reactivex.rxjava3.functions.Function {
  public final GsonProvider helper;

  public ResponseUnwrapper(GsonProvider helper) {
    this.helper = helper;
  }

  @Override public Object apply(Object obj) {
    Single single;
    Response response = (Response) obj;
    i.d(response, "response");
    if (response.isSuccessful()) {
      JsonElement body = (JsonElement) response.body();
      // Gson's getAsJsonObject throws if the body is JSON but not an object, for example an array.
      single = Single.just(body != null ? body.getAsJsonObject() : null);
    } else {
      retrofit2.HttpException httpError = new retrofit2.HttpException(response);
      single = Single.error(httpError);
    }
    // The mapper receives this unwrapper so it can reuse helper's Gson instance.
    return single.map(new ChatDataMapper<>(this));
  }
}
