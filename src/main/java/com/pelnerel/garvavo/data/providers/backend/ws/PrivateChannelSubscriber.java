/*
 * Consumer run in listenFor for each value of the connection stream. It joins the named private
 * channel with NoOpEventListener, since events are read from the raw frame stream instead. An
 * EchoException thrown here ends that stream with the error.
 */
package com.pelnerel.garvavo.data.providers.backend.ws;

import io.reactivex.rxjava3.functions.Consumer;

import net.mrbin99.laravelechoandroid.Echo;
import net.mrbin99.laravelechoandroid.EchoException;

/**
 * Подключение к каналу
 */
public final class PrivateChannelSubscriber<T> implements Consumer<Object> {
    public final Echo pusher;
    public final String channelName;

    @Override // s.b.q.e.f
    public final void accept(Object value) throws EchoException {
        this.pusher.privateChannel(this.channelName).subscribe(NoOpEventListener.INSTANCE);
    }

    public PrivateChannelSubscriber(Echo socket, String channelName) {
        this.pusher = socket;
        this.channelName = channelName;
    }
}
