/*
 * Marks a chat message as read on the backend unless its state is already READ; in that case it
 * completes at once, without a request. Only the completion or error of the backend call is
 * reported.
 */
package app.chat.usecase;

import app.model.chat.ChatMessage;
import app.garvavo.remote.api.ConsultRemoteApi;
import app.usecase.CompletableUseCase;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import java.util.Objects;

public final class ReadChat implements CompletableUseCase {

  public final ConsultRemoteApi chatBackendHelper;
  public final Scheduler scheduler;

  public ReadChat(ConsultRemoteApi chatBackendHelper,
      Scheduler scheduler) {
    this.chatBackendHelper = chatBackendHelper;
    this.scheduler = scheduler;
  }

  @Override
  public Completable execute(CompletableArgs useCaseArgs) {
    ReadChatArgs args = (ReadChatArgs) useCaseArgs;
    Completable readMessage;

    if (args.chatMessage.state != ChatMessage.MessageState.READ) {
      // The request is keyed by the chat id and the message id; Completable.fromSingle drops the
      // value it emits.
      Single readResult = chatBackendHelper.fetchItem(args.chatId, args.chatMessage.id);
      Objects.requireNonNull(readResult);
      readMessage = Completable.fromSingle(readResult).subscribeOn(scheduler);
    } else {
      // A message that is already read never reaches the scheduler and completes at once on
      // subscribe.
      readMessage = Completable.complete();
    }
    return readMessage;
  }

  public static final class ReadChatArgs extends CompletableArgs {
    public final ChatMessage chatMessage;
    public final int chatId;

    public ReadChatArgs(ChatMessage chatMessage, int chatId) {
      this.chatMessage = chatMessage;
      this.chatId = chatId;
    }
  }
}
