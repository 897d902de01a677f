package app.socket.echo;

import org.jetbrains.annotations.NotNull;

import u.s.c.i;

/**
 * Socket failure type; Failure keeps the message that must not be null.
 */
public abstract class SocketError {
    public SocketError() {
    }

    public SocketError(u.s.c.f marker) {
        this();
    }

    public static final class Failure extends SocketError {
        @NotNull
        public final String message;

        public Failure(@NotNull String message) {
            super();
            i.e(message, "message");
            this.message = message;
        }
    }
}
