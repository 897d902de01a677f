/*
 * Items for the upcoming-consultations list come in two kinds: one that wraps a ticket, and a
 * single shared marker for the first-message card. Two TicketItem objects are equal when their
 * tickets are equal, and a null ticket hashes to 0. FirstMessageItem does not override equals, so
 * its single instance equals only itself.
 */
package app.consult.upcoming;

import app.model.Ticket;

import java.util.Objects;

public abstract class UpcomingItem {

    public static final class TicketItem extends UpcomingItem {
        public final Ticket ticket;

        public TicketItem(Ticket ticket) {
            super();
            this.ticket = ticket;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other instanceof TicketItem) {
                TicketItem it = (TicketItem) other;
                if (Objects.equals(ticket, it.ticket)) {
                    return true;
                }
            }
            return false;
        }

        public int hashCode() {
            Ticket ticket = this.ticket;
            return ticket != null ? ticket.hashCode() : 0;
        }

        public String toString() {
            return "TicketItem(ticket=" + this.ticket + ")";
        }
    }

    public static final class FirstMessageItem extends UpcomingItem {
        /**
         * One shared instance, so every list holds the same object for the first-message row.
         */
        public static final FirstMessageItem instance;
        static {
            instance = new FirstMessageItem();
        }
    }
}
