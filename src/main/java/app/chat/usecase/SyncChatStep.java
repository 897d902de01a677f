package app.chat.usecase;

import app.model.User;
import app.model.chat.ChatRoom;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import java.util.Objects;
import kotlin.Pair;

/**
 * Builds the update stream once the user and access token are known.
 */
public final class SyncChatStep<T, R> implements Function {
  public final SyncChat sync;
  public final SyncChat.SyncChatArgs args;

  public SyncChatStep(SyncChat sync, SyncChat.SyncChatArgs args) {
    this.sync = sync;
    this.args = args;
  }

  @Override
  public Object apply(Object obj) {
    Pair resultPair = (Pair) obj;
    User user = (User) resultPair.getFirst();
    String accessToken = (String) resultPair.getSecond();

    // Cached chat, backend chat and live updates over the web socket
    ObservableSource[] sources = new ObservableSource[3];
    Maybe<ChatRoom> cachedChat = sync.cacheChat.load(args.chatId);
    Objects.requireNonNull(cachedChat);
    // A Maybe that completes empty adds nothing to the merged stream.
    sources[0] = cachedChat.toObservable();

    Observable<ChatRoom> chatUpdate =
        sync.chatBackendHelper.fetchRecord(args.chatId, null).toObservable();
    sources[1] = chatUpdate;

    SyncChat e = sync;
    sources[2] = e.chatWsHelper.fetchHistory(accessToken, args.chatId);

    // The three sources are concatenated, so cached, backend and live updates arrive in that
    // order, and each room passes through caching and merging.
    return Observable.concatArray(sources).flatMap(new ChatFetchMapper<>(this)).map(new ChatListMerger<>(this, user));
  }
}
