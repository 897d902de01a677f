package app.cache.chat;

import app.api.response.mapper.GsonProvider;

import com.google.gson.JsonElement;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleError;

import u.s.c.i;

import retrofit2.Response;

/**
 * Same unwrapping as ResponseUnwrapper, but the envelope is mapped through ChatListMapper.
 */
public final class TicketResponseUnwrapper<T, R> implements io.reactivex.rxjava3.functions.Function {
  public final GsonProvider helper;

  public TicketResponseUnwrapper(GsonProvider helper) {
    this.helper = helper;
  }

  @Override public Object a(Object obj) {
    Single single;
    Response response = (Response) obj;
    i.d(response, "response");
    if (response.a()) {
      JsonElement body = (JsonElement) response.b;
      // A missing body is passed on as null.
      single = Single.l(body != null ? body.c() : null);
    } else {
      retrofit2.HttpException httpError = new retrofit2.HttpException(response);
      io.reactivex.rxjava3.internal.functions.Functions.JustValue errorSource = new io.reactivex.rxjava3.internal.functions.Functions.JustValue<>(httpError);
      single = new SingleError<>(errorSource);
    }
    return single.m(new ChatListMapper<>(this));
  }
}
