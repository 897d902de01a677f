/*
 * Models the outcomes of checking an email address as four singleton subclasses of one
 * Serializable base, each kept in its INSTANCE field. The fragment branches on them with
 * instanceof to enable submit and pick an error message. The presenter stores the latest one in
 * its view state.
 */
package app.ui.email;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class EmailState implements Serializable {

    /**
     * Shown as the wrong-email message; the presenter also reports it when validation fails with
     * an error.
     */
    public static final class Invalid extends EmailState {
        public static final Invalid INSTANCE;

        static {
            Invalid invalid = new Invalid();
            INSTANCE = invalid;
        }

        public Invalid() {
            super(null);
        }
    }

    public static final class Registered extends EmailState {
        public static final Registered INSTANCE;

        static {
            Registered registered = new Registered();
            INSTANCE = registered;
        }

        public Registered() {
            super(null);
        }
    }

    public static final class Valid extends EmailState {
        public static final Valid INSTANCE;

        static {
            Valid valid = new Valid();
            INSTANCE = valid;
        }

        public Valid() {
            super(null);
        }
    }

    public static final class Verified extends EmailState {
        public static final Verified INSTANCE;

        static {
            Verified verified = new Verified();
            INSTANCE = verified;
        }

        public Verified() {
            super(null);
        }
    }

    public EmailState(DefaultConstructorMarker marker) {
    }
}
