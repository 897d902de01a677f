package app.socket.echo;

import java.net.URISyntaxException;
import java.util.Objects;

import s.b.q.b.l;
import s.c.b.o_2;
import s.c.b.q_2;

/**
 * Connects the socket for each subscriber and reports the result as an emission or an error on the
 * emitter.
 */
public final class SocketOnSubscribe<T> implements l<Object> {
    public final v.a.a.a socket;

    public SocketOnSubscribe(v.a.a.a socket) {
        this.socket = socket;
    }

    @Override
    public final void a(final s.b.q.b.k<Object> emitter) {
        final SocketCallback onConnect = new SocketCallback(0, emitter);
        final SocketCallback onError = new SocketCallback(1, emitter);
        v.a.a.f.b connection = socket.a_4;
        Objects.requireNonNull(connection);
        try {
            // Creates a fresh socket and stores it on the connection before the handlers are
            // attached.
            o_2 ioSocket = connection.b = s.c.b.b.a(connection.a.a);
            s.c.g.a.a(new q_2(ioSocket));
            connection.b.c("connect", onConnect);
            connection.b.c("connect_error", onError);
        } catch (URISyntaxException e) {
            // A bad URI is reported through the same error path as connect_error, with no
            // arguments.
            onError.a(new Object[0]);
        }
    }
}
