/*
 * Models the sign-up screen's display state as a closed set of three serializable cases, each with
 * a shared INSTANCE that callers can reuse.
 */
package app.consult.signup.ui;

import java.io.Serializable;

public abstract class SignUpResult implements Serializable {
    /**
     * Private, so only the nested cases can extend this class.
     */
    private SignUpResult() { }

    public static final class Idle extends SignUpResult {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super();
        }
    }

    public static final class Loading extends SignUpResult {
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super();
        }
    }

    public static final class Ready extends SignUpResult {
        public static final Ready INSTANCE = new Ready();

        public Ready() {
            super();
        }
    }
}
