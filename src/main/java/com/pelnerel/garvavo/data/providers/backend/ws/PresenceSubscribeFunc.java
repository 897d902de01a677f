/*
 * Rx function used by EchoRxSocketsImpl.subscribe that ignores its input and joins the named
 * presence channel with a no-op callback. It returns a Completable that completes at once, with a
 * PresenceSubscribeAction built from this function and the channel as its dispose action. An
 * EchoException thrown while joining reaches the caller as that Completable's error through
 * flatMapCompletable.
 */
package com.pelnerel.garvavo.data.providers.backend.ws;

import app.socket.echo.NoOpCallback;
import app.socket.echo.PresenceSubscribeAction;

import io.reactivex.rxjava3.functions.Function;

import net.mrbin99.laravelechoandroid.Echo;
import net.mrbin99.laravelechoandroid.EchoException;
import net.mrbin99.laravelechoandroid.channel.SocketIOPresenceChannel;

/**
 * Подключение к presence-каналу
 */
public final class PresenceSubscribeFunc<T, R> implements Function {
    public final Echo pusher;
    public final String channelName;

    @Override // s.b.q.e.h
    public Object apply(Object value) throws EchoException {
        SocketIOPresenceChannel channel = this.pusher.presenceChannel(this.channelName);
        channel.subscribe(NoOpCallback.instance);
        io.reactivex.rxjava3.core.Completable complete = io.reactivex.rxjava3.core.Completable.complete();
        PresenceSubscribeAction onDispose = new PresenceSubscribeAction(this, channel);
        return complete.doOnDispose(onDispose);
    }

    public PresenceSubscribeFunc(Echo socket, String channelName) {
        this.pusher = socket;
        this.channelName = channelName;
    }
}
