/*
 * Gson TypeToken capturing ChatResponse, used by ChatDataMapper when "data" is an array.
 */
package app.cache.chat;

import app.chat.response.ChatResponse;

public final class ChatMessageTypeToken extends com.google.gson.reflect.TypeToken<ChatResponse> {
}
