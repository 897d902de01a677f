/*
 * Sealed error type for socket failures; its only subclass, Failure, carries a required message
 * text.
 */
package app.socket.echo;

import org.jetbrains.annotations.NotNull;

import u.s.c.i;

public abstract sealed class SocketError permits SocketError.Failure {
    public SocketError() {
    }

    /**
     * Takes a marker argument and simply chains to the no-argument constructor.
     */
    public SocketError(kotlin.jvm.internal.DefaultConstructorMarker marker) {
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
