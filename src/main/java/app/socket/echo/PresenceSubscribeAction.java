/*
 * Action that makes the owner's pusher leave the given presence channel, identified by the
 * channel's own name.
 */
package app.socket.echo;

import com.pelnerel.garvavo.data.providers.backend.ws.PresenceSubscribeFunc;

import io.reactivex.rxjava3.functions.Action;

import java.util.ConcurrentModificationException;

public final class PresenceSubscribeAction implements Action {
    public final PresenceSubscribeFunc owner;
    public final net.mrbin99.laravelechoandroid.channel.SocketIOPresenceChannel channel;

    public PresenceSubscribeAction(PresenceSubscribeFunc owner, net.mrbin99.laravelechoandroid.channel.SocketIOPresenceChannel channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public final void run() {
        // A ConcurrentModificationException thrown by leave is swallowed, so the action completes
        // without error; any other exception still propagates.
        try {
            owner.pusher.leave(channel.getName());
        } catch (ConcurrentModificationException e) {
        }
    }
}
