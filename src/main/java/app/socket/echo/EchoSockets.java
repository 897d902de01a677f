package app.socket.echo;

import org.jetbrains.annotations.NotNull;

/**
 * Echo socket API: per-channel event streams, subscribe and unsubscribe, and connection state.
 */
public interface EchoSockets {
    <T> s.b.q.b.j<SocketEvent<T>> listenFor(@NotNull String channel, Class<T> type);

    q.p.k getSocket();

    s.b.q.b.a subscribe(@NotNull String channel);

    void unsubscribe(@NotNull String channel);

    /**
     * Emits true on connect and false on disconnect.
     */
    s.b.q.l.a<Boolean> observeConnected();
}
