/*
 * Builds the FileInfo for a message with a file: the chat id and the draft text, plus the link
 * looked up from the uri and the uri itself.
 */
package app.chat.usecase;

import app.model.chat.FileInfo;
import io.reactivex.rxjava3.functions.Function;

public final class SendMessageFileMapper<T, R> implements Function {
  public final SendMessage.SendMessageArgs args;
  public final String fileUri;

  public SendMessageFileMapper(SendMessage.SendMessageArgs args, String fileUri) {
    this.args = args;
    this.fileUri = fileUri;
  }

  @Override
  public Object apply(Object obj) {
    String link = (String) obj;
    return new FileInfo(args.chatId, args.draft.message.getText(), link, fileUri);
  }
}
