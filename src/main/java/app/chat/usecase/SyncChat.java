/*
 * Streams a chat's message list. The current user and the access token are loaded together, then
 * both go to SyncChatStep. That step chains the cached room, the backend room and live updates,
 * caches each room and merges it into chatsCache. chatsCache is shared by every execute call on
 * this instance, so messages build up across updates and across syncs. Loading the user and the
 * token runs on the injected scheduler.
 */
package app.chat.usecase;

import app.model.User;
import app.model.chat.ChatMessage;
import app.notification.PermissionStore;
import app.service.store.StringStore;
import d.a.a.r.readonly.ReadOnlyMapList;
import app.garvavo.account.GetUserProfileAction.GetUserProfileArgs;
import app.garvavo.remote.api.ConsultRemoteApi;
import app.garvavo.remote.api.RemoteHistoryApi;
import app.usecase.FlowableUseCase;
import app.usecase.SingleUseCase;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.kotlin.Singles;

public final class SyncChat implements SingleUseCase {
  public final ConsultRemoteApi chatBackendHelper;
  public final RemoteHistoryApi chatWsHelper;
  public final FlowableUseCase<GetUserProfileArgs, User> getUserAction;
  public final StringStore accessTokenProvider;
  public final PermissionStore cacheChat;
  public final Scheduler scheduler;

  /**
   * Starts empty. ChatListMerger writes into its map and its key list in place, so every list it
   * returns is read from this one store.
   */
  public final ReadOnlyMapList<ChatMessage> chatsCache = new ReadOnlyMapList<>(kotlin.collections.MapsKt.emptyMap(),
      kotlin.collections.CollectionsKt.emptyList());

  public SyncChat(ConsultRemoteApi chatBackendHelper,
      RemoteHistoryApi chatWsHelper,
      FlowableUseCase<GetUserProfileArgs, User> getUserAction,
      StringStore accessTokenProvider,
      PermissionStore cacheChat,
      Scheduler scheduler) {
    this.chatBackendHelper = chatBackendHelper;
    this.chatWsHelper = chatWsHelper;
    this.getUserAction = getUserAction;
    this.accessTokenProvider = accessTokenProvider;
    this.cacheChat = cacheChat;
    this.scheduler = scheduler;
  }

  @Override
  public Observable execute(SingleArgs useCaseArgs) {
    SyncChatArgs args = (SyncChatArgs) useCaseArgs;
    Single<User> user = getUserAction.execute(new GetUserProfileArgs(null, false, 3));
    Single<String> accessToken = accessTokenProvider.get().toSingle();
    // zip emits only after both succeed. If either fails, or an empty token result becomes an
    // error in toSingle, the stream ends before any chat source starts.
    Single resolve = Singles.INSTANCE.zip(user, accessToken);
    Observable updates = resolve.subscribeOn(scheduler).flatMapObservable(new SyncChatStep<>(this, args));
    return updates;
  }

  public static final class SyncChatArgs extends SingleUseCase.SingleArgs {

    public final int chatId;

    public SyncChatArgs(int chatId) {
      this.chatId = chatId;
    }
  }
}
