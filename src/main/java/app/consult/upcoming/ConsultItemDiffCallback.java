/*
 * Tells the list differ how to match upcoming rows. The sign-up header matches any other header,
 * ticket rows match by ticket id and compare contents through their ticket values, and rows of
 * different kinds never match.
 */
package app.consult.upcoming;

import androidx.recyclerview.widget.DiffUtil;

public final class ConsultItemDiffCallback extends DiffUtil.ItemCallback<UpcomingItem> {

    @Override
    public boolean areContentsTheSame(final UpcomingItem upcomingItem, final UpcomingItem upcomingItem2) {
        u.s.c.i.e(upcomingItem, "oldItem");
        u.s.c.i.e(upcomingItem2, "newItem");
        if (upcomingItem instanceof UpcomingItem.FirstMessageItem && upcomingItem2 instanceof UpcomingItem.FirstMessageItem) {
            return true;
        }
        if (upcomingItem instanceof UpcomingItem.TicketItem && upcomingItem2 instanceof UpcomingItem.TicketItem) {
            return u.s.c.i.a(((UpcomingItem.TicketItem)upcomingItem).ticket, ((UpcomingItem.TicketItem)upcomingItem2).ticket);
        }
        // A header paired with a ticket row falls through to here, so the differ treats the pair
        // as a removal plus an insertion.
        return false;
    }

    @Override
    public boolean areItemsTheSame(final UpcomingItem upcomingItem, final UpcomingItem upcomingItem2) {
        u.s.c.i.e(upcomingItem, "oldItem");
        u.s.c.i.e(upcomingItem2, "newItem");
        if (upcomingItem instanceof UpcomingItem.FirstMessageItem && upcomingItem2 instanceof UpcomingItem.FirstMessageItem) {
            return true;
        }
        if (upcomingItem instanceof UpcomingItem.TicketItem && upcomingItem2 instanceof UpcomingItem.TicketItem) {
            // Identity uses the id alone, so a ticket whose other fields change keeps its row and
            // is only rebound.
            return ((UpcomingItem.TicketItem)upcomingItem).ticket.id == ((UpcomingItem.TicketItem)upcomingItem2).ticket.id;
        }
        return false;
    }
}
