/*
 * A serializable consult target with an integer id and a required name, compared by both fields.
 */
package app.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ConsultTarget implements Serializable {
    public ConsultTarget(int id, String name) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConsultTarget) {
                ConsultTarget target = (ConsultTarget) other;
                // A match needs both the same id and an equal name.
                if (this.id == target.id && Intrinsics.areEqual(this.name, target.name)) {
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
        // For example, id 1 and name "y" (121) give 1*31+121 = 152.
        int result = this.id * 31;
        String name = this.name;
        return result + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ConsultTarget(id=" + this.id + ", name=" + this.name + ")";
    }

    public final int id;
    public final String name;
}
