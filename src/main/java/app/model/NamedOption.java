/*
 * A serializable option with an integer id and a required name; equality and hash use both fields.
 */
package app.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class NamedOption implements Serializable {
    public NamedOption(int id, String name) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NamedOption) {
                NamedOption option = (NamedOption) other;
                if (this.id == option.id && Intrinsics.areEqual(this.name, option.name)) {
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
        // For example, id 3 and name "z" (122) give 3*31+122 = 215.
        int result = this.id * 31;
        String name = this.name;
        return result + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Unlike the other models, this returns only the name, so converting an option to a string
        // yields just its label text.
        return this.name;
    }

    public final int id;
    public final String name;
}
