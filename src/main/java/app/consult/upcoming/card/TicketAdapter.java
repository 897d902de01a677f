/*
 * Base list adapter for tickets that diffs with TicketDiffCallback; subclasses create the holders,
 * and binding passes each ticket to bindTicket.
 */
package app.consult.upcoming.card;

import app.model.Ticket;

import androidx.recyclerview.widget.ListAdapter;

public abstract class TicketAdapter extends ListAdapter<Ticket, TicketHolder> {

    @Override
    public void onBindViewHolder(TicketHolder holder, int position) {
        Ticket item = getCurrentList().get(position);
        holder.bindTicket(item);
    }

    public TicketAdapter() {
        super(new TicketDiffCallback());
    }
}
