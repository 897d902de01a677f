/*
 * Validates a draft before sending. The link service turns the file path into a link, and the text
 * becomes an empty message or a text message. The two results are zipped, and DraftBuilder
 * combines them into a MessageAttachment on the injected scheduler.
 */
package app.chat.usecase;

import app.deeplink.Link;
import app.service.LinkService;
import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.kotlin.Singles;

public final class ValidateMessage implements FlowableUseCase {
  public final LinkService uriPathHelperRx;
  public final Scheduler scheduler;

  public ValidateMessage(LinkService uriPathHelperRx,
      Scheduler scheduler) {
    this.uriPathHelperRx = uriPathHelperRx;
    this.scheduler = scheduler;
  }

  @Override
  public Single execute(FlowableArgs useCaseArgs) {
    ValidateMessageArgs args = (ValidateMessageArgs) useCaseArgs;
    Single<Link> fileValidation = uriPathHelperRx.loadLink(args.path);

    Single messageValidation = Single.fromCallable(new ValidateMessageCallable<>(args.message));

    // The zip order makes the pair link first, message second, as DraftBuilder expects; an error
    // in either source fails the draft.
    Single resolve = Singles.INSTANCE.zip(fileValidation, messageValidation);
    Single draft = resolve.map(DraftBuilder.INSTANCE).subscribeOn(scheduler);
    return draft;
  }

  public static final class ValidateMessageArgs extends FlowableArgs {
    public final String message;
    public final String path;
    public ValidateMessageArgs(String message, String path) {
      this.message = message;
      this.path = path;
    }
  }
}
