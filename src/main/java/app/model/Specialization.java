/*
 * Serializable value of an id, name and description; unlike most neighbouring models the
 * constructor passes nothing to i.e, so either string may be null.
 */
package app.model;

import u.s.c.i;

import java.io.Serializable;

public final class Specialization implements Serializable {
    // ID
    public final int id;
    // Наименование
    public final String name;
    // Описание
    public final String description;

    public Specialization(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Specialization)) return false;
        Specialization that = (Specialization) o;
        return  id == that.id &&
                i.a(name, that.name) &&
                i.a(description, that.description);
    }

    /**
     * A null name or description adds 0, so id 7 with both strings null hashes to (7*31+0)*31+0 =
     * 6727.
     */
    @Override public int hashCode() {
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "Specialization(id="
                + id +
                ", name="
                + name +
                ", description="
                + description +
                ")";
    }
}
