/*
 * Unwraps the ticket carried by a ticket update and delegates to the injected ticket mapper, so
 * updates and plain tickets map the same way.
 */
package d.a.a.b.mapping;

import app.ticket.response.NetTicket;
import app.ticket.response.NetTicketUpdate;
import app.model.Ticket;

import u.s.c.i;

public final class TicketDataMapper implements Mapper<NetTicketUpdate, Ticket> {
   public final Mapper<NetTicket, Ticket> ticketMapper;

   @Override
   public Ticket map(NetTicketUpdate data) {
      i.e(data, "data");
      return this.ticketMapper.map(data.getTicket());
   }

   public TicketDataMapper(Mapper<NetTicket, Ticket> ticketMapper) {
      i.e(ticketMapper, "ticketMapper");
      this.ticketMapper = ticketMapper;
   }
}
