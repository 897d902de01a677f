/*
 * Predicate over socket events: every event that is not a SocketEvent.Message passes, while a
 * Message passes only when i.a holds for its channel and "private-" followed by owner.channelName.
 */
package app.socket.echo;

import app.util.Strings;

import com.pelnerel.garvavo.data.providers.backend.ws.ChannelSubscription;

import io.reactivex.rxjava3.functions.Predicate;

import u.s.c.i;

public final class PrivateChannelFilter<T> implements Predicate {
    public final ChannelSubscription owner;

    public PrivateChannelFilter(ChannelSubscription owner) {
        this.owner = owner;
    }

    @Override
    public boolean test(Object obj) {
        SocketEvent<T> socketEvent = ((SocketEvent<T>) obj);
        // The compared name is rebuilt on each test, e.g. channelName "chat" gives "private-chat".
        return (socketEvent instanceof SocketEvent.Message &&
                i.a(((SocketEvent.Message) socketEvent).channel, Strings.newBuilder("private-").append(owner.channelName)
                        .toString())) || !(socketEvent instanceof SocketEvent.Message);
    }
}
