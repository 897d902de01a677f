/*
 * Stand-in for the Laravel Echo Android client (net.mrbin99.laravelechoandroid), which no registry
 * serves: the callback type of the live-update (chat) sockets, a socket.io listener and ack.
 */
package net.mrbin99.laravelechoandroid;

import io.socket.client.Ack;
import io.socket.emitter.Emitter;

public interface EchoCallback extends Emitter.Listener, Ack {
}
