/*
 * Caches a chat room under the given chat id, as the flatMap step of LoadChat's backend fetch.
 */
package app.chat.usecase;

import app.model.chat.ChatRoom;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Single;

public final class ChatCacheMapper<T, R> implements Function {
  public final LoadChat loadChat;
  public final int chatId;

  public ChatCacheMapper(LoadChat loadChat, int chatId) {
    this.loadChat = loadChat;
    this.chatId = chatId;
  }

  @Override
  public Object apply(Object obj) {
    ChatRoom chat = (ChatRoom) obj;
    // The room is emitted only after the save completes; a failed save ends the chain with that
    // error.
    return loadChat.cacheChat.save(chatId, chat).andThen(Single.just(chat));
  }
}
