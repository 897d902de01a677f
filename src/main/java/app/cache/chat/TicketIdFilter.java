/*
 * Predicate holding one ticket id that passes a Ticket only when its id matches; pollStatus uses
 * it to keep a single ticket out of the user's updates.
 */
package app.cache.chat;

import app.model.Ticket;

public final class TicketIdFilter<T> implements io.reactivex.rxjava3.functions.Predicate {
  public final int ticketId;

  public TicketIdFilter(int ticketId) {
    this.ticketId = ticketId;
  }

  @Override public boolean test(Object obj) {
    Ticket ticket = (Ticket) obj;
    return ticket.id == ticketId;
  }
}
