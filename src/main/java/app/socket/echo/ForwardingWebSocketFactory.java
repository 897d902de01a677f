package app.socket.echo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import u.s.c.i;

import w.d0;
import w.f;
import w.f0;
import w.j0;
import w.o0;
import w.p0;

/**
 * Wraps the OkHttp client so each web socket event reaches the optional shared listener before the
 * listener given per call.
 */
public final class ForwardingWebSocketFactory implements f.a, o0.a {
    public final d0 client;
    public final p0 listener;

    public ForwardingWebSocketFactory(d0 client, p0 listener) {
        i.e(client, "client");
        this.client = client;
        this.listener = listener;
    }

    /**
     * HTTP calls go straight to the client, unchanged.
     */
    @Override
    public f a(f0 request) {
        i.e(request, "request");
        return this.client.a(request);
    }

    @Override
    public o0 b(@NotNull f0 request, @NotNull final p0 listener) {
        i.e(request, "request");
        i.e(listener, "listener");
        // Each callback calls the shared listener first, when it is set, then the per-call one, so
        // the shared one sees events first.
        p0 forwarder = new p0() {
            @Override
            public void a(@NotNull o0 webSocket, int code,
                           @NotNull String reason) {
                i.e(webSocket, "webSocket");
                i.e(reason, "reason");
                p0 next = ForwardingWebSocketFactory.this.listener;
                if (next != null) {
                    next.a(webSocket, code, reason);
                }
                // The per-call listener is called even when the shared one is null.
                listener.a(webSocket, code, reason);
            }

            @Override
            public void b(@NotNull o0 webSocket, int code,
                          @NotNull String reason) {
                i.e(webSocket, "webSocket");
                i.e(reason, "reason");
                p0 next = ForwardingWebSocketFactory.this.listener;
                if (next != null) {
                    next.b(webSocket, code, reason);
                }
                listener.b(webSocket, code, reason);
            }

            @Override
            public void c(@NotNull o0 webSocket, @NotNull Throwable t,
                          @Nullable j0 response) {
                i.e(webSocket, "webSocket");
                i.e(t, "t");
                p0 next = ForwardingWebSocketFactory.this.listener;
                if (next != null) {
                    next.c(webSocket, t, response);
                }
                listener.c(webSocket, t, response);
            }

            @Override
            public void d(@NotNull o0 webSocket, @NotNull String text) {
                i.e(webSocket, "webSocket");
                i.e(text, "text");
                p0 next = ForwardingWebSocketFactory.this.listener;
                if (next != null) {
                    next.d(webSocket, text);
                }
                listener.d(webSocket, text);
            }

            @Override
            public void e(@NotNull o0 webSocket, @NotNull x.i bytes) {
                i.e(webSocket, "webSocket");
                i.e(bytes, "bytes");
                p0 next = ForwardingWebSocketFactory.this.listener;
                if (next != null) {
                    next.e(webSocket, bytes);
                }
                listener.e(webSocket, bytes);
            }

            @Override
            public void f(@NotNull o0 webSocket, @NotNull j0 response) {
                i.e(webSocket, "webSocket");
                i.e(response, "response");
                p0 next = ForwardingWebSocketFactory.this.listener;
                if (next != null) {
                    next.f(webSocket, response);
                }
                listener.f(webSocket, response);
            }
        };
        // Outgoing calls get no extra listener here, so they go straight to the socket.
        return new ForwardingWebSocket(this.client
                .b(request, forwarder), null, 2);
    }

    public static final class ForwardingWebSocket implements o0 {
        public final o0 webSocket;
        public final o0 listener;

        /**
         * The listener argument and mask are ignored; listener is always null, so the null checks
         * below always skip it.
         */
        public ForwardingWebSocket(@NotNull o0 webSocket, o0 listener, int mask) {
            i.e(webSocket, "ws");
            this.listener = null;
            this.webSocket = webSocket;
        }

        @Override
        public boolean a(@NotNull x.i bytes) {
            i.e(bytes, "bytes");
            o0 stub = this.listener;
            if (stub != null) {
                stub.a(bytes);
            }
            // The result is the underlying socket's, whether or not the frame was queued.
            return this.webSocket.a(bytes);
        }

        @Override
        public boolean b(int code, @Nullable String reason) {
            o0 stub = this.listener;
            if (stub != null) {
                stub.b(code, reason);
            }
            return this.webSocket.b(code, reason);
        }

        @Override
        public boolean c(@NotNull String text) {
            i.e(text, "text");
            o0 stub = this.listener;
            if (stub != null) {
                stub.c(text);
            }
            return this.webSocket.c(text);
        }
    }
}
