/*
 * Turns a JSON reply envelope into a kotlin Pair. When the status check passes, the Pair holds the
 * parsed ChatResponse (or null) first and null second. Otherwise it holds null first and the
 * status code second. ResponseUnwrapper creates it for each successful HTTP response and lends it
 * the Gson instance from its helper.
 */
package app.cache.chat;

import app.chat.response.ChatResponse;
import app.api.response.StatusResponse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import u.s.c.i;

public final class ChatDataMapper<T, R> implements io.reactivex.rxjava3.functions.Function {
  public final ResponseUnwrapper responseHelper;

  public ChatDataMapper(ResponseUnwrapper unwrapper) {
    this.responseHelper = unwrapper;
  }

  @Override public Object apply(Object obj) {
    JsonObject response = (JsonObject) obj;
    // The whole envelope is first read as a StatusResponse, so status and code decide the branch
    // before "data" is looked at.
    StatusResponse status = this.responseHelper.helper.gson.fromJson(response, StatusResponse.class);
    if (i.a(status.getStatus(), Boolean.TRUE)) {
      JsonElement data = response == null ? null : response.get("data");
      Object chatResponse = null;
      if (data != null) {
        if (data instanceof JsonObject) {
          chatResponse = this.responseHelper.helper.gson.fromJson(data, ChatResponse.class);
        } else if ((data instanceof com.google.gson.JsonArray) && ChatResponse.class.isAssignableFrom(List.class)) {
          chatResponse = this.responseHelper.helper.gson.fromJson(data, new ChatMessageTypeToken().getType());
        }
      }
      // An absent "data" field still counts as success and yields a Pair with both halves null.
      return new kotlin.Pair<>(chatResponse, null);
    }
    // The status check failed, so no data is parsed and only the code travels on;
    // ChatMessageRepository.submit turns a non-null code into an error.
    return new kotlin.Pair<>(null, status.getCode());
  }
}
