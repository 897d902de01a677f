/*
 * Turns the access token from OnlineStatus into the owner's session cancel call, whose Completable
 * becomes the flatMapCompletable result.
 */
package app.chat.usecase;

import app.garvavo.remote.api.CancelSessionApi;
import io.reactivex.rxjava3.functions.Function;

public final class OnlineStatusMapper<T, R> implements Function {
  public final OnlineStatus owner;

  public OnlineStatusMapper(OnlineStatus owner) {
    this.owner = owner;
  }

  @Override
  public Object apply(Object obj) {
    String accessToken = (String) obj;
    CancelSessionApi api = owner.onlineWsHelper;
    return api.cancelSession(accessToken);
  }
}
