/*
 * A serializable reason with an integer id and a required name, compared by both fields.
 */
package app.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class CancelReason implements Serializable {
    public CancelReason(int id, String name) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CancelReason) {
                CancelReason reason = (CancelReason) other;
                // Two reasons with the same id but different names are not equal.
                if (this.id == reason.id && Intrinsics.areEqual(this.name, reason.name)) {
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
        // For example, id 2 and name "x" (120) give 2*31+120 = 182; the null branch cannot fire,
        // because the constructor checks name.
        int result = this.id * 31;
        String name = this.name;
        return result + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CancelReason(id=" + this.id + ", name=" + this.name + ")";
    }

    public final int id;
    public final String name;
}
