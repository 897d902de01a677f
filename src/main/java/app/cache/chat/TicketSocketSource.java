/*
 * Turns socket pushes on a user's channel into ticket data. Both poll methods unsubscribe what is
 * tied to the session token and listen on "user.<userId>" for NetTicketUpdate payloads. They keep
 * only Message events and convert each payload with ticketMapper. pollStatus then keeps only the
 * requested ticket id. pollSession instead files the mapped ticket into canceled, past and
 * upcoming maps, according to which id lists of the update contain it. isLoggedIn exposes the
 * socket's connection subject.
 */
package app.cache.chat;

import d.a.a.b.mapping.Mapper;
import app.socket.echo.EchoSockets;
import app.socket.echo.SocketEvent;
import app.ticket.response.NetTicketUpdate;
import app.timeout.UnexpectedAppStateException;
import app.model.Ticket;
import app.model.Tickets;
import app.garvavo.remote.api.StatusPollingApi;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import u.s.c.i;

public final class TicketSocketSource implements StatusPollingApi {

  public final EchoSockets rxSockets;

  public final Mapper<NetTicketUpdate, Ticket> ticketMapper;

  public TicketSocketSource(EchoSockets rxSockets, Mapper<NetTicketUpdate, Ticket> ticketMapper) {
    i.e(rxSockets, "rxSockets");
    i.e(ticketMapper, "ticketMapper");
    this.rxSockets = rxSockets;
    this.ticketMapper = ticketMapper;
  }

  @Override public io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> isLoggedIn() {
    // The BehaviorSubject replays its latest value, if any, to each new subscriber, so callers
    // learn the current connection state at once.
    return rxSockets.observeConnected();
  }

  @Override public Observable<Ticket> pollStatus(String sessionToken, long userId, int ticketId) {
    i.e(sessionToken, "sessionToken");
    rxSockets.unsubscribe(sessionToken);
    // User 5 gives the channel "user.5"; updates for every ticket of that user arrive here, hence
    // the id filter at the end.
    String channel = "user." + userId;
    Observable<Ticket> ticketFlowable = rxSockets.listenFor(channel, NetTicketUpdate.class)
        .filter(TicketEventFilter.INSTANCE)
        .map(new io.reactivex.rxjava3.functions.Function() {
          @Override public Object apply(Object obj) throws UnexpectedAppStateException {
            SocketEvent item = (SocketEvent) obj;
            if (item instanceof SocketEvent.Message) {
              return ((Mapper) ticketMapper).map(((SocketEvent.Message) item).data);
            }
            // Reached only by a non-Message event, and TicketEventFilter already removes those.
            throw new UnexpectedAppStateException("Wrong element");
          }
        }).filter(new TicketIdFilter<>(ticketId));
    i.d(ticketFlowable, "rxSockets.subscribe(chan…> ticket.id == ticketId }");
    return ticketFlowable;
  }

  @Override public Observable<Tickets> pollSession(String sessionToken, long userId) {
    i.e(sessionToken, "sessionToken");
    rxSockets.unsubscribe(sessionToken);
    // Same channel as pollStatus, but no id filter, so each update for the user yields a Tickets
    // value.
    String channel = "user." + userId;
    Observable<Tickets> sessionsFlowable = rxSockets.listenFor(channel, NetTicketUpdate.class)
        .filter(UserEventFilter.INSTANCE).map(new io.reactivex.rxjava3.functions.Function() {
          @Override public Object apply(Object obj) throws UnexpectedAppStateException {
            SocketEvent item = (SocketEvent) obj;
            if (item instanceof SocketEvent.Message) {
              // The same payload is mapped into a Ticket and also read as the raw NetTicketUpdate
              // for its id lists.
              Ticket ticket = (Ticket) ((Mapper) ticketMapper).map(((SocketEvent.Message) item).data);
              NetTicketUpdate update = (NetTicketUpdate) ((SocketEvent.Message) item).data;
              // Each map holds at most the one mapped ticket: ticket 12 with canceled [12], past
              // [] and upcoming [3] yields {12=ticket}, {} and {}.
              return new Tickets(
                  mapTicketById(TicketSocketSource.this, update.getCanceled(), ticket),
                  mapTicketById(TicketSocketSource.this, update.getPast(), ticket),
                  mapTicketById(TicketSocketSource.this, update.getUpcoming(), ticket));
            }
            throw new UnexpectedAppStateException("Wrong element");
          }
        });
    i.d(sessionsFlowable, "rxSockets.subscribe(chan…          }\n            }");
    return sessionsFlowable;
  }

  // Maps the ticket by its id when the id is listed, otherwise returns an empty map.
  public static final Map mapTicketById(TicketSocketSource source, List ids, Ticket ticket) {
    Map map;
    if (ids.contains(ticket.id)) {
      kotlin.Pair pair = new kotlin.Pair<>(ticket.id, ticket);
      // mapCapacity(1) sizes the map for exactly one entry; the other branch returns a
      // default-sized empty map.
      map = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(1));
      map.put(pair.getFirst(), pair.getSecond());
    } else {
      map = new LinkedHashMap<>();
    }
    return map;
  }
}
