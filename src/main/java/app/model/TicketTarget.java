/*
 * Names who an appointment is for by name and id; it is Serializable and compares by both fields.
 */
package app.model;

import u.s.c.i;

import java.io.Serializable;

public final class TicketTarget implements Serializable {
    // Имя
    public final String name;
    // ID
    public final int id;

    public TicketTarget(String name, int id) {
        i.e(name, "name");
        this.name = name;
        this.id = id;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TicketTarget)) return false;
        TicketTarget that = (TicketTarget) o;
        return  i.a(name, that.name) &&
                id == that.id;
    }

    /**
     * For name "A" (hash 65) and id 2 the result is 65*31+2 = 2017.
     */
    @Override public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + id;
        return result;
    }

    @Override public String toString() {
        return "TicketTarget(name="
                + name +
                ", id="
                + id +
                ")";
    }
}
