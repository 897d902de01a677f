/*
 * Models gender as two nested subclasses, Male and Female, each with a shared instance. Neither
 * overrides equals, so only the same object compares equal; the marker argument is ignored.
 */
package app.model;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Gender implements Serializable {

    public Gender(DefaultConstructorMarker marker) {
        super();
    }

    public static final class Male extends Gender {

        public static final Male instance = new Male();
        public Male() {
            super(null);
        }
    }

    public static final class Female extends Gender {
        public static final Female instance = new Female();
        public Female() {
            super(null);
        }

    }
}
