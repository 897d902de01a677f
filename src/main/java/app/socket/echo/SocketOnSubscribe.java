/*
 * Connects an Echo socket when an Observable built on it is subscribed: both callbacks share that
 * subscriber's emitter, so connect arguments arrive as items and a connect error terminates the
 * stream.
 */
package app.socket.echo;

import java.net.URISyntaxException;
import java.util.Objects;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class SocketOnSubscribe<T> implements ObservableOnSubscribe<Object> {
    public final net.mrbin99.laravelechoandroid.Echo socket;

    public SocketOnSubscribe(net.mrbin99.laravelechoandroid.Echo socket) {
        this.socket = socket;
    }

    @Override
    public final void subscribe(final io.reactivex.rxjava3.core.ObservableEmitter<Object> emitter) {
        final SocketCallback onConnect = new SocketCallback(0, emitter);
        final SocketCallback onError = new SocketCallback(1, emitter);
        // Each new subscription calls connect again on the same socket.
        socket.connect(onConnect, onError);
    }
}
