/*
 * A closed pair of screen states, each used through its shared INSTANCE. It is Serializable
 * because CalmeTraState keeps one as its state field.
 */
package app.calmetra;

import java.io.Serializable;

public abstract class RestoreState implements Serializable {

    /**
     * The private constructor limits subclasses to the nested ones.
     */
    private RestoreState() {
    }

    public static final class Ready extends RestoreState {
        public static final Ready INSTANCE = new Ready();

        public Ready() {
        }
    }

    public static final class NotFound extends RestoreState {
        public static final NotFound INSTANCE = new NotFound();

        public NotFound() {
        }
    }

}
