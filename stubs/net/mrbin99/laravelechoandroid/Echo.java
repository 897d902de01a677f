/*
 * Stand-in for the Laravel Echo Android client (net.mrbin99.laravelechoandroid), which no registry
 * serves. The chat's live updates use it: one socket.io connection (io.socket:socket.io-client) to
 * the Echo server, private and presence channels joined with the options' headers as auth, leave
 * and disconnect. Only the members the app calls.
 */
package net.mrbin99.laravelechoandroid;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.mrbin99.laravelechoandroid.channel.SocketIOChannel;
import net.mrbin99.laravelechoandroid.channel.SocketIOPresenceChannel;
import net.mrbin99.laravelechoandroid.channel.SocketIOPrivateChannel;

public final class Echo {
    private final EchoOptions options;
    private final Map<String, SocketIOChannel> channels = new LinkedHashMap<>();
    private Socket socket;

    public Echo(EchoOptions options) {
        this.options = options;
    }

    /** Opens the socket to options.host; success gets the connect event, error connect_error. */
    public void connect(EchoCallback success, EchoCallback error) {
        try {
            socket = IO.socket(options.host);
            socket.connect();
            if (success != null) {
                socket.on(Socket.EVENT_CONNECT, success);
            }
            if (error != null) {
                socket.on(Socket.EVENT_CONNECT_ERROR, error);
            }
        } catch (URISyntaxException e) {
            if (error != null) {
                error.call();
            }
        }
    }

    public synchronized SocketIOPrivateChannel privateChannel(String channel) {
        String name = "private-" + channel;
        if (!channels.containsKey(name)) {
            channels.put(name, new SocketIOPrivateChannel(socket, name, options));
        }
        return (SocketIOPrivateChannel) channels.get(name);
    }

    public synchronized SocketIOPresenceChannel presenceChannel(String channel) {
        String name = "presence-" + channel;
        if (!channels.containsKey(name)) {
            channels.put(name, new SocketIOPresenceChannel(socket, name, options));
        }
        return (SocketIOPresenceChannel) channels.get(name);
    }

    /** Unsubscribes the channel, given bare or with its private-/presence- prefix. */
    public synchronized void leave(String channel) {
        for (Iterator<Map.Entry<String, SocketIOChannel>> it = channels.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, SocketIOChannel> entry = it.next();
            String name = entry.getKey();
            if (name.equals(channel) || name.equals("private-" + channel) || name.equals("presence-" + channel)) {
                entry.getValue().unsubscribe();
                it.remove();
            }
        }
    }

    /** Leaves every channel and closes the socket. */
    public synchronized void disconnect() {
        for (SocketIOChannel channel : channels.values()) {
            channel.unsubscribe();
        }
        channels.clear();
        if (socket != null) {
            socket.disconnect();
        }
    }
}
