package app.cache.chat;

import app.chat.response.ChatResponse;
import app.api.response.StatusResponse;

import d.d.c.j;
import d.d.c.m;

import java.util.List;

import u.s.c.i;

/**
 * Turns a JSON envelope into a pair: (ChatResponse, null) when status is true, else (null, status
 * code).
 */
public final class ChatDataMapper<T, R> implements s.b.q.e.h {
  public final ResponseUnwrapper responseHelper;

  public ChatDataMapper(ResponseUnwrapper unwrapper) {
    this.responseHelper = unwrapper;
  }

  @Override public Object a(Object obj) {
    m response = (m) obj;
    StatusResponse status = this.responseHelper.helper.gson.b(response, StatusResponse.class);
    // Only an explicit true counts as success; false or a missing status give the code branch.
    if (i.a(status.getStatus(), Boolean.TRUE)) {
      j data = response == null ? null : response.e("data");
      Object chatResponse = null;
      // A missing "data" field still counts as success, with a null payload.
      if (data != null) {
        if (data instanceof m) {
          chatResponse = this.responseHelper.helper.gson.b(data, ChatResponse.class);
        } else if ((data instanceof d.d.c.g) && ChatResponse.class.isAssignableFrom(List.class)) {
          chatResponse = this.responseHelper.helper.gson.c(data, new ChatMessageTypeToken().b);
        }
      }
      return new u.f<>(chatResponse, null);
    }
    return new u.f<>(null, status.getCode());
  }
}
