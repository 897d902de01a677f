/*
 * Groups tickets into three Integer-keyed maps for cancelled, past and upcoming ones, each passed
 * to i.e and stored without copying. Serializing it also serializes the three maps and every
 * ticket in them.
 */
package app.model;

import u.s.c.i;

import java.io.Serializable;
import java.util.Map;

public final class Tickets implements Serializable {
    public final Map<Integer, Ticket> canceled;
    public final Map<Integer, Ticket> past;
    public final Map<Integer, Ticket> upcoming;

    public Tickets(Map<Integer, Ticket> canceled, Map<Integer, Ticket> past, Map<Integer, Ticket> upcoming) {
        i.e(canceled, "canceled");
        i.e(past, "past");
        i.e(upcoming, "upcoming");
        this.canceled = canceled;
        this.past = past;
        this.upcoming = upcoming;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Tickets)) return false;
        Tickets tickets = (Tickets) o;
        return  i.a(canceled, tickets.canceled) &&
                i.a(past, tickets.past) &&
                i.a(upcoming, tickets.upcoming);
    }

    /**
     * Map.hashCode sums its entry hashes, so the result depends only on what each map holds, not
     * on iteration order; three empty maps give 0.
     */
    @Override public int hashCode() {
        int result = canceled.hashCode();
        result = 31 * result + past.hashCode();
        result = 31 * result + upcoming.hashCode();
        return result;
    }

    @Override public String toString() {
        return "Tickets(canceled="
                + canceled +
                ", past="
                + past +
                ", upcoming="
                + upcoming +
                ")";
    }
}
