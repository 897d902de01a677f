/*
 * Submits each prepared FileInfo through the backend api of the owning SendMessage; SendMessage's
 * flatMapCompletable waits on the result.
 */
package app.chat.usecase;

import app.model.chat.FileInfo;
import io.reactivex.rxjava3.functions.Function;

public final class PostMessageMapper<T, R> implements Function {
  public final SendMessage owner;

  public PostMessageMapper(SendMessage owner) {
    this.owner = owner;
  }

  @Override
  public Object apply(Object obj) {
    FileInfo newChatMessage = (FileInfo) obj;
    return owner.chatBackendHelper.submit(newChatMessage);
  }
}
