package app.cache.chat;

import app.chat.response.ChatResponse;
import app.api.response.StatusResponse;

import d.d.c.j;
import d.d.c.m;

import java.util.List;

import u.s.c.i;

/**
 * Envelope mapper for chat lists: (data, null) when status is true, else (null, status code).
 */
public final class ChatListMapper<T, R> implements s.b.q.e.h {
  public final TicketResponseUnwrapper unwrapper;

  public ChatListMapper(TicketResponseUnwrapper unwrapper) {
    this.unwrapper = unwrapper;
  }

  @Override public Object a(Object obj) {
    m response = (m) obj;
    StatusResponse status = this.unwrapper.helper.gson.b(response, StatusResponse.class);
    // Only an explicit true counts as success.
    if (i.a(status.getStatus(), Boolean.TRUE)) {
      j data = response == null ? null : response.e("data");
      Object list = null;
      if (data != null) {
        if (data instanceof m) {
          list = this.unwrapper.helper.gson.b(data, ChatResponse.class);
        } else if ((data instanceof d.d.c.g) && ChatResponse.class.isAssignableFrom(List.class)) {
          list = this.unwrapper.helper.gson.c(data, new ChatMessageListType().b);
        }
      }
      return new u.f<>(list, null);
    }
    return new u.f<>(null, status.getCode());
  }
}
