/*
 * Serializable outcome of a consult request, modelled as three subclasses declared here. Failed
 * carries an error code. Accepted and Rejected each carry the ticket, a date and an attempt
 * number, so code receiving a state checks its subclass to know which fields exist.
 */
package app.consult.model;

import app.model.Ticket;

import java.io.Serializable;
import java.util.Date;

public abstract class ConsultState implements Serializable {
    public ConsultState() {}

    public static final class Failed extends ConsultState {
        public final int errorCode;

        public Failed(int errorCode) {
            super();
            this.errorCode = errorCode;
        }
    }

    public static final class Accepted extends ConsultState {
        public final Ticket ticket;
        public final Date date;
        public final int attempt;

        public Accepted(Ticket ticket, Date date, int attempt) {
            super();
            this.ticket = ticket;
            this.date = date;
            this.attempt = attempt;
        }
    }

    public static final class Rejected extends ConsultState {
        public final Ticket ticket;
        public final Date date;
        public final int attempt;

        public Rejected(Ticket ticket, Date date, int attempt) {
            super();
            this.ticket = ticket;
            this.date = date;
            this.attempt = attempt;
        }
    }
}
