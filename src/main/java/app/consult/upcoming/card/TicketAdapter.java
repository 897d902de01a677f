package app.consult.upcoming.card;

import app.model.Ticket;

import q.r.b.s_2;

/**
 * Base adapter for plain ticket lists; binding only forwards the ticket at the position to the
 * holder.
 */
public abstract class TicketAdapter extends s_2<Ticket, TicketHolder> {

    @Override
    public void e(TicketHolder holder, int position) {
        Ticket item = c_3.f.get(position);
        holder.bindTicket(item);
    }

    public TicketAdapter() {
        super(new TicketDiffCallback());
    }
}
