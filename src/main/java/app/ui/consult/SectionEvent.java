/*
 * Closed set of three serializable section states, Hidden, Closed and Opened, each with a shared
 * instance; the base constructor ignores its marker.
 */
package app.ui.consult;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SectionEvent implements Serializable {
    public SectionEvent(DefaultConstructorMarker marker) {
    }

    public static final class Hidden extends SectionEvent {
        /**
         * With no equals or readResolve, new or deserialized objects differ from instance, so
         * instanceof is the dependable test.
         */
        public static final Hidden instance = new Hidden();

        public Hidden() {
            super(null);
        }
    }

    public static final class Closed extends SectionEvent {
        public static final Closed instance = new Closed();

        public Closed() {
            super(null);
        }
    }

    public static final class Opened extends SectionEvent {
        public static final Opened instance = new Opened();

        public Opened() {
            super(null);
        }
    }
}
