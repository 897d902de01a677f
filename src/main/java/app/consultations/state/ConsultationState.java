/*
 * Models the consultation screen's states as a closed set of nested subclasses of one abstract
 * base. Loading, Idle and Empty carry no data, and each exposes a shared INSTANCE. The other six
 * each wrap one Ticket, which is passed to the constructor and kept in a public final field.
 */
package app.consultations.state;

import app.model.Ticket;

import kotlin.jvm.internal.DefaultConstructorMarker;
import u.s.c.i;

/**
 * There are two base constructors, and every nested subclass calls the one that takes a marker,
 * passing null.
 */
public abstract class ConsultationState {

    public static final class Loading extends ConsultationState {

        /**
         * The constructor stays public and equals is not overridden, so a freshly built Loading is
         * a different object from INSTANCE and does not compare equal to it.
         */
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    public static final class Idle extends ConsultationState {

        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Empty extends ConsultationState {

        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static final class Upcoming extends ConsultationState {

        public final Ticket ticket;

        public Upcoming(Ticket ticket) {
            super(null);
            i.e(ticket, "ticket");
            this.ticket = ticket;
        }
    }

    public static final class Past extends ConsultationState {

        public final Ticket ticket;

        public Past(Ticket ticket) {
            super(null);
            i.e(ticket, "ticket");
            this.ticket = ticket;
        }
    }

    public static final class Canceled extends ConsultationState {

        public final Ticket ticket;

        public Canceled(Ticket ticket) {
            super(null);
            i.e(ticket, "ticket");
            this.ticket = ticket;
        }
    }

    public static final class Rescheduled extends ConsultationState {

        public final Ticket ticket;

        public Rescheduled(Ticket ticket) {
            super(null);
            i.e(ticket, "ticket");
            this.ticket = ticket;
        }
    }

    public static final class Completed extends ConsultationState {

        public final Ticket ticket;

        public Completed(Ticket ticket) {
            super(null);
            i.e(ticket, "ticket");
            this.ticket = ticket;
        }
    }

    public static final class Failed extends ConsultationState {

        public final Ticket ticket;

        public Failed(Ticket ticket) {
            super(null);
            i.e(ticket, "ticket");
            this.ticket = ticket;
        }
    }

    /**
     * The marker argument is ignored because the body is empty; null is the only value the
     * subclasses pass.
     */
    public ConsultationState(DefaultConstructorMarker marker) {
    }

    public ConsultationState() {
    }
}
