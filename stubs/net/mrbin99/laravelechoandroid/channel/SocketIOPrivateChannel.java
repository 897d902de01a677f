/*
 * Stand-in for the Laravel Echo Android client (net.mrbin99.laravelechoandroid), which no registry
 * serves: a private channel ("private-..."), authorized by the options' headers.
 */
package net.mrbin99.laravelechoandroid.channel;

import io.socket.client.Socket;

import net.mrbin99.laravelechoandroid.EchoOptions;

public class SocketIOPrivateChannel extends SocketIOChannel {
    public SocketIOPrivateChannel(Socket socket, String name, EchoOptions options) {
        super(socket, name, options);
    }
}
