package com.pelnerel.garvavo.data.providers.backend.ws;

import app.socket.echo.NoOpCallback;
import app.socket.echo.PresenceSubscribeAction;

import s.b.q.e.f;
import s.b.q.e.h;
import s.b.q.f.e.a.e;

import v.a.a.a;
import v.a.a.c;
import v.a.a.e.d_2;
import v.a.a.f.b;

/**
 * Подключение к presence-каналу
 */
public final class PresenceSubscribeFunc<T, R> implements h {
    public final a pusher;
    public final String channelName;

    @Override // s.b.q.e.h
    public Object a(Object value) throws c {
        b connector = this.pusher.a_4;
        String presenceName = "presence-" + this.channelName;
        if (!connector.c.containsKey(presenceName)) {
            connector.c.put(presenceName, new d_2(connector.b, presenceName, connector.a));
        }
        d_2 channel = (d_2) connector.c.get(presenceName);
        channel.a(NoOpCallback.INSTANCE);
        s.b.q.b.a complete = e.e;
        PresenceSubscribeAction onDispose = new PresenceSubscribeAction(this, channel);
        f<Object> emptyConsumer = s.b.q.f.b.a.d_5;
        s.b.q.e.a emptyAction = s.b.q.f.b.a.c;
        return complete.j(emptyConsumer, emptyConsumer, emptyAction, emptyAction, emptyAction, onDispose);
    }

    public PresenceSubscribeFunc(a socket, String channelName) {
        this.pusher = socket;
        this.channelName = channelName;
    }
}
