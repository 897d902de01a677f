/*
 * Maps a reply envelope to a Pair in the same way as ChatDataMapper. It is created by
 * TicketResponseUnwrapper, which ChatMessageRepository.mapResponse uses for its read calls. The
 * Pair holds the parsed ChatResponse or null first, then null or the failing status code.
 */
package app.cache.chat;

import app.chat.response.ChatResponse;
import app.api.response.StatusResponse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import u.s.c.i;

public final class ChatListMapper<T, R> implements io.reactivex.rxjava3.functions.Function {
  public final TicketResponseUnwrapper unwrapper;

  public ChatListMapper(TicketResponseUnwrapper unwrapper) {
    this.unwrapper = unwrapper;
  }

  @Override public Object apply(Object obj) {
    JsonObject response = (JsonObject) obj;
    // The status and code are read from the full envelope first and decide whether "data" is
    // parsed at all.
    StatusResponse status = this.unwrapper.helper.gson.fromJson(response, StatusResponse.class);
    if (i.a(status.getStatus(), Boolean.TRUE)) {
      JsonElement data = response == null ? null : response.get("data");
      Object list = null;
      if (data != null) {
        if (data instanceof JsonObject) {
          list = this.unwrapper.helper.gson.fromJson(data, ChatResponse.class);
        } else if ((data instanceof com.google.gson.JsonArray) && ChatResponse.class.isAssignableFrom(List.class)) {
          list = this.unwrapper.helper.gson.fromJson(data, new ChatMessageListType().getType());
        }
      }
      return new kotlin.Pair<>(list, null);
    }
    // On a failed status only the code is returned; mapResponse reads the first half only, so this
    // code is not acted on there.
    return new kotlin.Pair<>(null, status.getCode());
  }
}
