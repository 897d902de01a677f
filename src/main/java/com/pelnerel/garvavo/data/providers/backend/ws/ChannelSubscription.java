/*
 * Base for mapping steps that know their sockets, their channel name and the message type.
 * Subclasses implement apply, reading the three fields fixed in the constructor. Function is used
 * raw, without type arguments.
 */
package com.pelnerel.garvavo.data.providers.backend.ws;

import io.reactivex.rxjava3.functions.Function;

/**
 * The listenFor step of one channel: the sockets, the channel name and the type that the channel's
 * messages are parsed into.
 */
public abstract class ChannelSubscription<T> implements Function {
    public final EchoRxSocketsImpl socketsImpl;
    public final String channelName;
    public final Class<T> type;

    public ChannelSubscription(EchoRxSocketsImpl socketsImpl, String channelName, Class<T> type) {
        this.socketsImpl = socketsImpl;
        this.channelName = channelName;
        this.type = type;
    }
}
