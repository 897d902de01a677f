/*
 * Stand-in for the Laravel Echo Android client (net.mrbin99.laravelechoandroid), which no registry
 * serves: a channel on the Echo server's socket.io connection, joined and left with the
 * "subscribe"/"unsubscribe" events ({channel, auth: {headers}}) that a Laravel Echo server reads.
 */
package net.mrbin99.laravelechoandroid.channel;

import io.socket.client.Socket;

import net.mrbin99.laravelechoandroid.EchoCallback;
import net.mrbin99.laravelechoandroid.EchoException;
import net.mrbin99.laravelechoandroid.EchoOptions;

import org.json.JSONObject;

public class SocketIOChannel {
    protected final Socket socket;
    private final String name;
    protected final EchoOptions options;

    public SocketIOChannel(Socket socket, String name, EchoOptions options) {
        this.socket = socket;
        this.name = name;
        this.options = options;
    }

    /** Joins the channel; callback, when given, gets the server's answer. */
    public void subscribe(EchoCallback callback) throws EchoException {
        try {
            JSONObject request = new JSONObject().put("channel", name).put("auth", options.getAuth());
            if (callback == null) {
                socket.emit("subscribe", request);
            } else {
                socket.emit("subscribe", new Object[] {request}, callback);
            }
        } catch (Exception e) {
            throw new EchoException("Cannot subscribe to channel '" + name + "' : " + e.getMessage());
        }
    }

    public void unsubscribe() {
        try {
            socket.emit("unsubscribe", new JSONObject().put("channel", name).put("auth", options.getAuth()));
        } catch (Exception e) {
            // The socket is going away; nothing is left to tell the server.
        }
    }

    public String getName() {
        return name;
    }
}
