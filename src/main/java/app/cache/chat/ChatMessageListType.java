/*
 * Gson TypeToken capturing ChatResponse, used by ChatListMapper when "data" is an array.
 */
package app.cache.chat;

import app.chat.response.ChatResponse;

public final class ChatMessageListType extends com.google.gson.reflect.TypeToken<ChatResponse> {
}
