/*
 * Contract for an Echo-based socket client: typed event streams per channel, channel subscription
 * and removal, and a connection-state stream.
 */
package app.socket.echo;

import org.jetbrains.annotations.NotNull;

public interface EchoSockets {
    <T> io.reactivex.rxjava3.core.Observable<SocketEvent<T>> listenFor(@NotNull String channel, Class<T> type);

    androidx.lifecycle.LifecycleObserver getSocket();

    io.reactivex.rxjava3.core.Completable subscribe(@NotNull String channel);

    void unsubscribe(@NotNull String channel);

    /**
     * A BehaviorSubject hands each new subscriber the latest connection state first.
     */
    io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> observeConnected();
}
