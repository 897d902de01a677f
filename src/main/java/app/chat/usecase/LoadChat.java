/*
 * Makes sure a chat room is present in the local store. A cached room ends the work; an empty
 * cache triggers a backend fetch, and its result is saved before completion. Only completion or an
 * error is reported, and the room itself is discarded. Everything subscribes on the injected
 * scheduler.
 */
package app.chat.usecase;

import app.model.chat.ChatRoom;
import app.notification.PermissionStore;
import app.garvavo.remote.api.ConsultRemoteApi;
import app.usecase.CompletableUseCase;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

public final class LoadChat implements CompletableUseCase {

  public final ConsultRemoteApi chatBackendHelper;
  public final PermissionStore cacheChat;
  public final Scheduler scheduler;

  public LoadChat(ConsultRemoteApi chatBackendHelper,
      PermissionStore cacheChat, Scheduler scheduler) {
    this.chatBackendHelper = chatBackendHelper;
    this.cacheChat = cacheChat;
    this.scheduler = scheduler;
  }

  @Override
  public Completable execute(CompletableArgs useCaseArgs) {
    LoadChatArgs args = (LoadChatArgs) useCaseArgs;
    Maybe<ChatRoom> resolveChat = cacheChat.load(args.chatId);
    Single rxChat =
        chatBackendHelper.fetchRecord(args.chatId, null).flatMap(new ChatCacheMapper<>(this, args.chatId));
    // switchIfEmpty subscribes to the backend Single only when the cache load completes empty, so
    // a cache hit never subscribes to the fetch.
    Single chat = resolveChat.switchIfEmpty(rxChat);
    Completable loaded = chat.ignoreElement().subscribeOn(scheduler);
    return loaded;
  }

  public static final class LoadChatArgs extends CompletableUseCase.CompletableArgs {
    public final int chatId;
    public LoadChatArgs(int chatId) {
      this.chatId = chatId;
    }
  }
}
