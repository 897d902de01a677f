/*
 * Stores each chat room from the sync stream in the cache under the sync's chat id, then passes
 * the room on once the save completes.
 */
package app.chat.usecase;

import app.model.chat.ChatRoom;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Observable;

public final class ChatFetchMapper<T, R> implements Function {
  public final SyncChatStep owner;

  public ChatFetchMapper(SyncChatStep owner) {
    this.owner = owner;
  }

  @Override
  public Object apply(Object obj) {
    ChatRoom chat = (ChatRoom) obj;
    return owner.sync.cacheChat.save(owner.args.chatId, chat).andThen(Observable.just(chat));
  }
}
