/*
 * Combines a zipped pair of file link and message into a MessageAttachment draft; the one
 * stateless INSTANCE serves every call.
 */
package app.chat.usecase;

import app.model.chat.Message;
import app.model.chat.MessageAttachment;
import app.deeplink.Link;
import io.reactivex.rxjava3.functions.Function;
import kotlin.Pair;

public final class DraftBuilder<T, R> implements Function {
  public static final DraftBuilder INSTANCE = new DraftBuilder();

  @Override
  public Object apply(Object obj) {
    // The first element must be the link and the second the message; the other order fails these
    // casts.
    Pair resultPair = (Pair) obj;
    Link fileValidation = (Link) resultPair.getFirst();
    Message messageValidation = (Message) resultPair.getSecond();
    Message attachment = messageValidation;
    return new MessageAttachment(attachment, fileValidation);
  }
}
