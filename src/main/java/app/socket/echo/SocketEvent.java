/*
 * Events a socket stream emits, with T as the payload type: Connecting, Connected, ErrorEvent, and
 * Message, which carries the channel name and the data.
 */
package app.socket.echo;

import org.jetbrains.annotations.NotNull;

import u.s.c.i;

public abstract class SocketEvent<T> {
    public SocketEvent() {
    }

    public SocketEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public static final class Connecting<T> extends SocketEvent<T> {
        public Connecting() {
            super();
        }
    }

    /**
     * Holds the channel name, which PrivateChannelFilter tests, and the payload, which may be null
     * since nothing checks it.
     */
    public static final class Message<T> extends SocketEvent<T> {
        @NotNull
        public final String channel;
        public final T data;

        public Message(int code, @NotNull String event,
                       @NotNull String chanel, T data) {
            super();
            i.e(event, "event");
            i.e(chanel, "chanel");
            this.channel = chanel;
            this.data = data;
        }
    }

    /**
     * ConnectedConsumer reacts to this event by setting the connection state to true.
     */
    public static final class Connected<T> extends SocketEvent<T> {
        public Connected() {
            super();
        }
    }

    public static final class ErrorEvent<T> extends SocketEvent<T> {
        public ErrorEvent(@NotNull String message) {
            super();
        }
    }
}
