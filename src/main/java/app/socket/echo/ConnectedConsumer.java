/*
 * Watches a socket event stream and, on each SocketEvent.Connected, pushes true into the owner's
 * connectedSubject; DisconnectAction pushes the matching false, and every other event is ignored.
 */
package app.socket.echo;

import com.pelnerel.garvavo.data.providers.backend.ws.ChannelSubscription;

import io.reactivex.rxjava3.functions.Consumer;

public final class ConnectedConsumer<T> implements Consumer {
    public final ChannelSubscription owner;

    public ConnectedConsumer(ChannelSubscription owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object it) {
        if (it instanceof SocketEvent.Connected) {
            this.owner.socketsImpl.connectedSubject.onNext(true);
        }
    }
}
