/*
 * Acts as OkHttp's Call.Factory and WebSocket.Factory over one OkHttpClient. Plain HTTP calls go
 * straight to the client. For web sockets it opens the real connection with a listener that relays
 * every callback first to the factory's own listener, when one is set, and then to the caller's
 * listener. The connection is then returned wrapped in ForwardingWebSocket, whose methods pass
 * through to the real socket.
 */
package app.socket.echo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import u.s.c.i;

import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class ForwardingWebSocketFactory implements Call.Factory, WebSocket.Factory {
    public final OkHttpClient client;
    /**
     * May be null; then only the caller's listener receives callbacks.
     */
    public final WebSocketListener listener;

    public ForwardingWebSocketFactory(OkHttpClient client, WebSocketListener listener) {
        i.e(client, "client");
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Call newCall(Request request) {
        i.e(request, "request");
        // No relay listener is involved for plain calls, so the client's request handling applies
        // unchanged.
        return this.client.newCall(request);
    }

    @Override
    public WebSocket newWebSocket(@NotNull Request request, @NotNull final WebSocketListener listener) {
        i.e(request, "request");
        i.e(listener, "listener");
        // Every callback below keeps the same order: the factory listener first, then the
        // caller's. If the factory listener throws, nothing catches it, so the exception leaves
        // the callback before the caller's listener runs.
        WebSocketListener forwarder = new WebSocketListener() {
            @Override
            public void onClosed(@NotNull WebSocket webSocket, int code,
                           @NotNull String reason) {
                i.e(webSocket, "webSocket");
                i.e(reason, "reason");
                WebSocketListener next = ForwardingWebSocketFactory.this.listener;
                if (next != null) {
                    next.onClosed(webSocket, code, reason);
                }
                listener.onClosed(webSocket, code, reason);
            }

            @Override
            public void onClosing(@NotNull WebSocket webSocket, int code,
                          @NotNull String reason) {
                i.e(webSocket, "webSocket");
                i.e(reason, "reason");
                WebSocketListener next = ForwardingWebSocketFactory.this.listener;
                if (next != null) {
                    next.onClosing(webSocket, code, reason);
                }
                listener.onClosing(webSocket, code, reason);
            }

            // The response is passed through as given and may be null when no HTTP response
            // arrived before the failure.
            @Override
            public void onFailure(@NotNull WebSocket webSocket, @NotNull Throwable t,
                          @Nullable Response response) {
                i.e(webSocket, "webSocket");
                i.e(t, "t");
                WebSocketListener next = ForwardingWebSocketFactory.this.listener;
                if (next != null) {
                    next.onFailure(webSocket, t, response);
                }
                listener.onFailure(webSocket, t, response);
            }

            @Override
            public void onMessage(@NotNull WebSocket webSocket, @NotNull String text) {
                i.e(webSocket, "webSocket");
                i.e(text, "text");
                WebSocketListener next = ForwardingWebSocketFactory.this.listener;
                if (next != null) {
                    next.onMessage(webSocket, text);
                }
                listener.onMessage(webSocket, text);
            }

            // Binary frames take the same route as text frames, with the same ByteString object
            // handed to both listeners.
            @Override
            public void onMessage(@NotNull WebSocket webSocket, @NotNull okio.ByteString bytes) {
                i.e(webSocket, "webSocket");
                i.e(bytes, "bytes");
                WebSocketListener next = ForwardingWebSocketFactory.this.listener;
                if (next != null) {
                    next.onMessage(webSocket, bytes);
                }
                listener.onMessage(webSocket, bytes);
            }

            // onOpen fires once the handshake succeeds; the factory listener sees it before the
            // caller can react.
            @Override
            public void onOpen(@NotNull WebSocket webSocket, @NotNull Response response) {
                i.e(webSocket, "webSocket");
                i.e(response, "response");
                WebSocketListener next = ForwardingWebSocketFactory.this.listener;
                if (next != null) {
                    next.onOpen(webSocket, response);
                }
                listener.onOpen(webSocket, response);
            }
        };
        // The client opens the connection with the forwarder, not the caller's listener, so
        // callbacks always pass through the relay above.
        return new ForwardingWebSocket(this.client
                .newWebSocket(request, forwarder), null, 2);
    }

    /**
     * Wraps an OkHttp WebSocket and delegates each call to it, so callers see the real socket's
     * results.
     */
    public static final class ForwardingWebSocket implements WebSocket {
        public final WebSocket webSocket;
        public final WebSocket listener;

        public ForwardingWebSocket(@NotNull WebSocket webSocket, WebSocket listener, int mask) {
            i.e(webSocket, "ws");
            this.listener = null;
            this.webSocket = webSocket;
        }

        /**
         * The return value is the wrapped socket's, so a false from OkHttp, for a closing socket
         * or a full outgoing queue, reaches the caller unchanged.
         */
        @Override
        public boolean send(@NotNull okio.ByteString bytes) {
            i.e(bytes, "bytes");
            WebSocket stub = this.listener;
            if (stub != null) {
                stub.send(bytes);
            }
            return this.webSocket.send(bytes);
        }

        /**
         * Returns the wrapped socket's answer; OkHttp reports false when a close had already been
         * started.
         */
        @Override
        public boolean close(int code, @Nullable String reason) {
            WebSocket stub = this.listener;
            if (stub != null) {
                stub.close(code, reason);
            }
            return this.webSocket.close(code, reason);
        }

        @Override
        public boolean send(@NotNull String text) {
            i.e(text, "text");
            WebSocket stub = this.listener;
            if (stub != null) {
                stub.send(text);
            }
            return this.webSocket.send(text);
        }

        /**
         * request, queueSize and cancel go only to the wrapped socket.
         */
        @Override
        public Request request() {
            return this.webSocket.request();
        }

        @Override
        public long queueSize() {
            return this.webSocket.queueSize();
        }

        @Override
        public void cancel() {
            this.webSocket.cancel();
        }
    }
}
