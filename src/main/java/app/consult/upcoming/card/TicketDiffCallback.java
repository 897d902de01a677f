/*
 * Compares tickets for list diffing: rows with the same id count as the same row, and
 * Ticket.equals decides whether that row needs rebinding.
 */
package app.consult.upcoming.card;

import app.model.Ticket;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

public final class TicketDiffCallback extends DiffUtil.ItemCallback<Ticket> {

    @Override
    public boolean areContentsTheSame(Ticket oldItem, Ticket newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Ticket oldItem, Ticket newItem) {
        // Matching by id alone makes a changed ticket show as an update of its row rather than a
        // removal and an insertion.
        return oldItem.id == newItem.id;
    }
}
