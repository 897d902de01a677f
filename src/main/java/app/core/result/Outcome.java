/*
 * Two-valued result type whose callers receive one of the shared singletons, Success.INSTANCE or
 * Failure.INSTANCE; the marker argument of the base constructor is ignored.
 */
package app.core.result;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Outcome implements Serializable {

    public Outcome(DefaultConstructorMarker marker) {
    }

    public static final class Success extends Outcome {

        public static final Success INSTANCE = new Success();

        public Success() {
            super(null);
        }
    }

    public static final class Failure extends Outcome {

        public static final Failure INSTANCE = new Failure();

        public Failure() {
            super(null);
        }
    }
}
