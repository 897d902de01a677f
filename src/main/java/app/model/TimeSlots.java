/*
 * A serializable day entry: a required date and its list of Slot values, with equality and hash
 * taken from both.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSlots implements Serializable {
    public TimeSlots(Date date, List<Slot> slots) {
        super();
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
        // slots is not null-checked and may be null; equals and hashCode both handle that case.
        this.slots = slots;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TimeSlots) {
                TimeSlots timeSlots = (TimeSlots) other;
                // List.equals compares element by element in order, using each Slot's equals.
                if (Intrinsics.areEqual(this.date, timeSlots.date) && Intrinsics.areEqual(this.slots, timeSlots.slots)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Date date = this.date;
        // The date hash times 31 plus the slots hash; a null list contributes 0.
        int result = (date != null ? date.hashCode() : 0) * 31;
        List<Slot> slots = this.slots;
        return result + (slots != null ? slots.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TimeSlots(date=" + this.date + ", slots=" + this.slots + ")";
    }

    public final Date date;
    public final List<Slot> slots;
}
