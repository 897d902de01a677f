package com.pelnerel.garvavo.data.providers.backend.ws;

import android.os.Looper;

import app.socket.echo.ConnectedConsumer;
import app.socket.echo.DisconnectAction;
import app.socket.echo.EchoSockets;
import app.socket.echo.ForwardingWebSocketFactory;
import app.socket.echo.PrivateChannelFilter;
import app.socket.echo.SocketError;
import app.socket.echo.SocketEvent;
import app.socket.echo.SocketMessageParser;
import app.socket.echo.SocketOnSubscribe;

import com.google.gson.Gson;

import d.d.c.e;

import java.util.Map;

import s.b.q.b.j;
import s.b.q.e.f;
import s.b.q.f.e.a.g;
import s.b.q.f.e.e.l;
import s.b.q.f.e.e.n;
import s.b.q.l.b;
import s.c.d.a.h;

import u.s.c.i;
import u.s.c.q_2;

import v.a.a.a;
import v.a.a.d_2;

import w.d0;
import w.j0;
import w.o0;
import w.p0;

/**
 * RxWrapper над низкоуровневой либой подключения к сокет-серверу
 */
public final class EchoRxSocketsImpl implements EchoSockets {
    public final d0 client;
    /**
     * Shared connection stream, null until unsubscribe sets it. It is volatile so listenFor and
     * subscribe can read it without taking connectLock.
     */
    public volatile j<Object> currentConnect;
    public final s.b.q.l.a<Boolean> connectedSubject;
    public final Object connectLock;
    public s.b.q.c.c connectDisposable;
    public Gson gson;
    public final b<SocketError> messageSubject;
    /**
     * Written just before currentConnect. Readers require both fields to be non-null.
     */
    public volatile a pusher;
    public final SocketListener webSocketListener;

    public final class SocketListener extends p0 {
        @Override // w.p0
        public void d(o0 webSocket, String text) {
            i.e(webSocket, "webSocket");
            i.e(text, "text");
            messageSubject.e(new SocketError.Failure(text));
        }

        @Override // w.p0
        public void b(o0 webSocket, int code, String reason) {
            i.e(webSocket, "webSocket");
            i.e(reason, "reason");
        }

        @Override // w.p0
        public void c(o0 webSocket, Throwable t, j0 response) {
            i.e(webSocket, "webSocket");
            i.e(t, "t");
        }

        @Override // w.p0
        public void e(o0 webSocket, x.i bytes) {
            i.e(webSocket, "webSocket");
            i.e(bytes, "bytes");
        }

        @Override // w.p0
        public void a(o0 webSocket, int code, String reason) {
            i.e(webSocket, "webSocket");
            i.e(reason, "reason");
        }

        @Override // w.p0
        public void f(o0 webSocket, j0 response) {
            i.e(webSocket, "webSocket");
            i.e(response, "response");
        }
    }

    public EchoRxSocketsImpl(d0 client, String url) {
        i.e(client, "client");
        i.e(url, "url");
        this.client = client;
        this.url = url;
        this.connectedSubject = s.b.q.l.a.s();
        this.connectLock = new Object();
        this.gson = new e().a();
        b<SocketError> subject = new b<>();
        i.d(subject, "PublishSubject.create()");
        this.messageSubject = subject;
        this.webSocketListener = new SocketListener();
    }

    public final String url;

    /**
     * Builds the socket connection once, authenticated with the given session token, and publishes
     * it for listenFor and subscribe. While a connection exists, later calls do nothing, so a
     * different token is not applied.
     */
    @Override
    public void unsubscribe(String sessionToken) {
        i.e(sessionToken, "sessionToken");
        // Must run off the main thread. Calling it from the main thread throws
        // IllegalStateException.
        if (i.a(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalStateException("Must not be invoked from the main thread".toString());
        }
        q_2<Object> connectRef = new q_2<>();
        // Unlocked fast path, then a re-check under connectLock, so concurrent callers create only
        // one socket.
        if ((connectRef.e = this.currentConnect) == null) {
            synchronized (this.connectLock) {
                if ((connectRef.e = this.currentConnect) == null) {
                    // This is a static field, so the factory applies to every socket created
                    // afterwards, not only this one.
                    h.D = new ForwardingWebSocketFactory(this.client, this.webSocketListener);
                    d_2 options = new d_2();
                    options.a = this.url;
                    Map headers = options.c;
                    i.d(headers, "headers");
                    // The session token travels as a Bearer Authorization header on the connect
                    // request.
                    headers.put("Authorization", "Bearer " + sessionToken);
                    a socket = new a(options);
                    i.e(socket, "$this$rxConnect");
                    SocketOnSubscribe socketOnSubscribe = new SocketOnSubscribe<>(socket);
                    j connectObservable = new s.b.q.f.e.e.e<>(socketOnSubscribe);
                    i.d(connectObservable, "Observable.create { emit…        }\n        )\n    }");
                    s.b.q.h.a connectable = connectObservable.o(1);
                    s.b.q.f.i.c connectConsumer = new s.b.q.f.i.c();
                    // Connected right away, so the socket opens now rather than on the first
                    // listener. The disposable is kept in connectDisposable.
                    connectable.s(connectConsumer);
                    this.connectDisposable = connectConsumer.e;
                    // при ошибке соединения разрываем подключение в фоне
                    f<Object> errorHandler = new f<Object>() {
                        @Override
                        public void d(Object error) {
                            DisconnectAction disconnectAction = new DisconnectAction(EchoRxSocketsImpl.this);
                            new g(disconnectAction).r(s.b.q.k.a.c_3).n();
                        }
                    };
                    f<Object> emptyConsumer = s.b.q.f.b.a.d_5;
                    s.b.q.e.a emptyAction = s.b.q.f.b.a.c;
                    connectRef.e = connectable.g(emptyConsumer, errorHandler, emptyAction, emptyAction);
                    // pusher is written before the volatile currentConnect. A reader that sees
                    // currentConnect therefore also sees this socket.
                    this.pusher = socket;
                    this.currentConnect = (j<Object>) connectRef.e;
                }
            }
        }
    }

    @Override
    public <T> j<SocketEvent<T>> listenFor(String chanelName, Class<T> clazz) {
        i.e(chanelName, "chanelName");
        i.e(clazz, "clazz");
        if (i.a(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalStateException("Must not be invoked from the main thread".toString());
        }
        // Both volatile fields are read once into locals, so the null check and the later use see
        // the same values.
        j<Object> connect = this.currentConnect;
        a socket = this.pusher;
        j result;
        String description;
        if (connect == null || socket == null) {
            IllegalStateException error = new IllegalStateException("Socket connection should be established first");
            s.b.q.f.b.a.h errorSupplier = new s.b.q.f.b.a.h<>(error);
            result = new n<>(errorSupplier);
            description = "Observable.error(Illegal\u2026d be established first\"))";
        } else {
            PrivateChannelSubscriber privateChannelSubscriber = new PrivateChannelSubscriber<>(socket, chanelName);
            f<Object> emptyConsumer = s.b.q.f.b.a.d_5;
            s.b.q.e.a emptyAction = s.b.q.f.b.a.c;
            result = connect.g(privateChannelSubscriber, emptyConsumer, emptyAction, emptyAction).i(new s.b.q.e.h() {
                @Override
                public Object a(Object value) {
                    j messages = EchoRxSocketsImpl.this.messageSubject.m(new SocketMessageParser<>(this));
                    ConnectedConsumer connectedConsumer = new ConnectedConsumer<>(this);
                    f<Object> emptyConsumer = s.b.q.f.b.a.d_5;
                    s.b.q.e.a emptyAction = s.b.q.f.b.a.c;
                    return messages.g(connectedConsumer, emptyConsumer, emptyAction, emptyAction).h(new PrivateChannelFilter<>(this));
                }
            });
            description = "currentConnect\n         \u2026      }\n                }";
        }
        i.d(result, description);
        return result;
    }

    @Override
    public s.b.q.b.a subscribe(String chanelName) {
        s.b.q.b.a result;
        i.e(chanelName, "chanelName");
        j<Object> connect = this.currentConnect;
        a socket = this.pusher;
        if (connect == null || socket == null) {
            s.b.q.f.e.a.f error = new s.b.q.f.e.a.f(new IllegalStateException("Socket connection should be established first"));
            i.d(error, "Completable.error(Illega\u2026d be established first\"))");
            result = error;
        } else {
            result = new l<>(connect, 0L, null).j(new PresenceSubscribeFunc<>(socket, chanelName));
            i.d(result, "currentConnect\n         \u2026      }\n                }");
        }
        return result;
    }

    @Override
    public s.b.q.l.a<Boolean> observeConnected() {
        s.b.q.l.a<Boolean> subject = this.connectedSubject;
        i.d(subject, "connectedSubject");
        return subject;
    }

    @Override
    public q.p.k getSocket() {
        return new q.p.c() {
            @Override
            public void h(q.p.l owner) {
                i.e(owner, "owner");
                DisconnectAction disconnectAction = new DisconnectAction(EchoRxSocketsImpl.this);
                new g(disconnectAction).r(s.b.q.k.a.c_3).n();
            }

            @Override
            public void a(q.p.l owner) {
                q.p.b.d(this, owner);
            }

            @Override
            public void b(q.p.l owner) {
                q.p.b.b(this, owner);
            }

            @Override
            public void c(q.p.l owner) {
                q.p.b.a(this, owner);
            }

            @Override
            public void f(q.p.l owner) {
                q.p.b.c(this, owner);
            }

            @Override
            public void g(q.p.l owner) {
                q.p.b.e(this, owner);
            }
        };
    }
}
