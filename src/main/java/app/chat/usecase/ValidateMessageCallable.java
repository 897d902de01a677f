/*
 * Wraps draft text as a message, mapping null or zero-length text to EmptyMessage; a single space
 * still becomes a TextMessage.
 */
package app.chat.usecase;

import app.model.chat.Message;
import java.util.concurrent.Callable;

public final class ValidateMessageCallable<V> implements Callable {
  public final String message;

  public ValidateMessageCallable(String message) {
    this.message = message;
  }

  @Override
  public Object call() {
    String message = this.message;
    return message == null || message.length() == 0 ?
        new Message.EmptyMessage() : new Message.TextMessage(this.message);
  }
}
