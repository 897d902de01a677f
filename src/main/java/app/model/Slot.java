/*
 * Describes one slot by id, duration and time string, is Serializable, and compares by all three
 * fields.
 */
package app.model;

import u.s.c.i;

import java.io.Serializable;

public final class Slot implements Serializable {
    // ID слота
    public final int externalId;
    // Продолжительность приема
    public final int duration;
    // Время
    public final String time;

    public Slot(int externalId, int duration, String time) {
        i.e(time, "time");
        this.externalId = externalId;
        this.duration = duration;
        this.time = time;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Slot)) return false;
        Slot slot = (Slot) o;
        return  externalId == slot.externalId &&
                duration == slot.duration &&
                i.a(time, slot.time);
    }

    /**
     * With externalId 5 and duration 30 this gives 5*31+30 = 185, then 185*31 plus
     * time.hashCode(); time is dereferenced without a guard.
     */
    @Override public int hashCode() {
        int result = externalId;
        result = 31 * result + duration;
        result = 31 * result + time.hashCode();
        return result;
    }

    @Override public String toString() {
        return "Slot(externalId="
                + externalId +
                ", duration="
                + duration +
                ", time="
                + time +
                ")";
    }
}
