/*
 * Stateless predicate that lets only SocketEvent.Message events through; ChatSocketSource applies
 * its shared INSTANCE before mapping chat payloads.
 */
package app.cache.chat;

import app.socket.echo.SocketEvent;

public final class ChatEventFilter<T> implements io.reactivex.rxjava3.functions.Predicate {

  public static final ChatEventFilter INSTANCE = new ChatEventFilter<>();

  @Override public boolean test(Object obj) {
    SocketEvent event = (SocketEvent) obj;
    return event instanceof SocketEvent.Message;
  }
}
