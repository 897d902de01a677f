/*
 * Posts a chat message draft to the backend for a chat id, either as text alone or with a file
 * link looked up from the draft's attachment uri. Either way a FileInfo is built and handed to the
 * backend submit call. The use case completes when that call completes, and it runs on the
 * injected scheduler.
 */
package app.chat.usecase;

import app.model.chat.MessageAttachment;
import app.model.chat.FileInfo;
import app.service.LinkService;
import app.garvavo.remote.api.ConsultRemoteApi;
import app.usecase.CompletableUseCase;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

public final class SendMessage implements CompletableUseCase {
  public final ConsultRemoteApi chatBackendHelper;
  public final LinkService uriPathHelperRx;
  public final Scheduler scheduler;

  public SendMessage(ConsultRemoteApi chatBackendHelper,
      LinkService uriPathHelperRx, Scheduler scheduler) {
    this.chatBackendHelper = chatBackendHelper;
    this.uriPathHelperRx = uriPathHelperRx;
    this.scheduler = scheduler;
  }

  @Override
  public Completable execute(CompletableArgs useCaseArgs) {
    SendMessageArgs args = (SendMessageArgs) useCaseArgs;

    String uri = args.draft.attachment.uri;
    // A null file uri sends the message text alone with no file; otherwise the file name is resolved
    // from the uri first, and resolving failures fail the send.
    Single send =
        uri == null ?
            Single.just(new FileInfo(args.chatId, args.draft.message.getText(), null, null)) :
            uriPathHelperRx.loadLinkText(uri).map(new SendMessageFileMapper<>(args, uri));

    // subscribeOn also covers the link lookup, because that lookup sits upstream of
    // flatMapCompletable in the same chain.
    Completable post = send.flatMapCompletable(new PostMessageMapper<>(this)).subscribeOn(scheduler);
    return post;

  }

  public static final class SendMessageArgs extends CompletableArgs {

    /**
     * draft.attachment.uri chooses between the text-only branch and the file branch in execute.
     */
    public final MessageAttachment draft;
    public final int chatId;
    public SendMessageArgs(int chatId,
        MessageAttachment draft) {
      this.chatId = chatId;
      this.draft = draft;
    }
  }
}
