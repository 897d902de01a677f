/*
 * Streams a ticket's chat as ChatRoom values from the socket connection. fetchHistory first
 * unsubscribes whatever is tied to the session token. It then listens on channel "ticket.<id>" for
 * ChatResponse payloads, keeps only Message events with ChatEventFilter, and converts each payload
 * with chatMapper.
 */
package app.cache.chat;

import d.a.a.b.mapping.Mapper;
import app.chat.response.ChatResponse;
import app.socket.echo.EchoSockets;
import app.socket.echo.SocketEvent;
import app.timeout.UnexpectedAppStateException;
import app.model.chat.ChatRoom;
import app.garvavo.remote.api.RemoteHistoryApi;

import io.reactivex.rxjava3.core.Observable;

import u.s.c.i;

public final class ChatSocketSource implements RemoteHistoryApi {

  public final EchoSockets rxSockets;

  public final Mapper<ChatResponse, ChatRoom> chatMapper;

  public ChatSocketSource(EchoSockets rxSockets, Mapper<ChatResponse, ChatRoom> chatMapper) {
    i.e(rxSockets, "rxSockets");
    i.e(chatMapper, "chatMapper");
    this.rxSockets = rxSockets;
    this.chatMapper = chatMapper;
  }

  @Override public Observable<ChatRoom> fetchHistory(String sessionToken, int ticketId) {
    i.e(sessionToken, "sessionToken");
    rxSockets.unsubscribe(sessionToken);
    // Ticket 42 gives the channel "ticket.42".
    String channel = "ticket." + ticketId;
    Observable<ChatRoom> chats = rxSockets.listenFor(channel, ChatResponse.class)
        .filter(ChatEventFilter.INSTANCE).map(new io.reactivex.rxjava3.functions.Function() {
          @Override public Object apply(Object obj) throws UnexpectedAppStateException {
            SocketEvent event = (SocketEvent) obj;
            if (event instanceof SocketEvent.Message) {
              return ((Mapper) chatMapper).map(((SocketEvent.Message) event).data);
            }
            // Reached only by a non-Message event, and the filter before this map already removes
            // those.
            throw new UnexpectedAppStateException("Wrong element");
          }
        });
    i.d(chats, "rxSockets.subscribe(chan…          }\n            }");
    return chats;
  }
}
