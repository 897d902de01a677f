package com.pelnerel.garvavo.data.providers.backend.ws;

import s.b.q.e.f;

import v.a.a.a;
import v.a.a.c;
import v.a.a.e.e;
import v.a.a.f.b;

/**
 * Подключение к каналу
 */
public final class PrivateChannelSubscriber<T> implements f<Object> {
    public final a pusher;
    public final String channelName;

    @Override // s.b.q.e.f
    public final void d(Object value) throws c {
        b connector = this.pusher.a_4;
        String privateName = "private-" + this.channelName;
        if (!connector.c.containsKey(privateName)) {
            connector.c.put(privateName, new e(connector.b, privateName, connector.a));
        }
        ((e) connector.c.get(privateName)).a(NoOpEventListener.INSTANCE);
    }

    public PrivateChannelSubscriber(a socket, String channelName) {
        this.pusher = socket;
        this.channelName = channelName;
    }
}
