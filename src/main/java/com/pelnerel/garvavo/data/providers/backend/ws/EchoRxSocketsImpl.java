/*
 * Wraps a Laravel Echo socket client in RxJava streams. unsubscribe builds the one shared
 * connection: it routes the library's raw WebSocket traffic to SocketListener and stores a hot,
 * replaying connect Observable together with the Echo instance. listenFor and subscribe need both
 * to be set and join private or presence channels on that connection. listenFor reads events from
 * messageSubject, which receives every text frame, not from Echo callbacks. connectedSubject
 * carries the connected state, and getSocket supplies a lifecycle observer that disconnects in the
 * background on stop.
 */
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

import com.google.gson.GsonBuilder;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.socket.engineio.client.Socket;

import u.s.c.i;
import kotlin.jvm.internal.Ref.ObjectRef;

import net.mrbin99.laravelechoandroid.Echo;
import net.mrbin99.laravelechoandroid.EchoOptions;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * RxWrapper над низкоуровневой либой подключения к сокет-серверу
 */
public final class EchoRxSocketsImpl implements EchoSockets {
    public final OkHttpClient client;
    /**
     * Written last in unsubscribe, after pusher; because it is volatile, a thread that reads it as
     * non-null also sees pusher set.
     */
    public volatile Observable<Object> currentConnect;
    public final io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> connectedSubject;
    /**
     * Guards the one-time creation of the connection in unsubscribe.
     */
    public final Object connectLock;
    /**
     * Handle of the replay(1) connection started in unsubscribe; the upstream socket subscription
     * lives until this is disposed.
     */
    public io.reactivex.rxjava3.disposables.Disposable connectDisposable;
    public Gson gson;
    /**
     * Each text frame arrives here wrapped as SocketError.Failure; as a PublishSubject it does not
     * replay frames that came before a listenFor chain subscribed.
     */
    public final PublishSubject<SocketError> messageSubject;
    /**
     * Echo client of the current connection, used to join channels; set together with
     * currentConnect.
     */
    public volatile Echo pusher;
    public final SocketListener webSocketListener;

    /**
     * Listener given to the socket library's OkHttp WebSockets; only text frames are acted on, and
     * the other callbacks do nothing beyond their argument checks.
     */
    public final class SocketListener extends WebSocketListener {
        @Override // w.p0
        public void onMessage(WebSocket webSocket, String text) {
            i.e(webSocket, "webSocket");
            i.e(text, "text");
            // The upgrade's probe reply marks the socket connected even when no channel listener
            // is subscribed yet to see it.
            if (text.equals("3probe")) {
                connectedSubject.onNext(true);
            }
            // Every text frame, the probe included, goes to messageSubject; each listenFor
            // subscriber parses and filters frames itself.
            messageSubject.onNext(new SocketError.Failure(text));
        }

        @Override // w.p0
        public void onClosing(WebSocket webSocket, int code, String reason) {
            i.e(webSocket, "webSocket");
            i.e(reason, "reason");
        }

        @Override // w.p0
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            i.e(webSocket, "webSocket");
            i.e(t, "t");
        }

        @Override // w.p0
        public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
            i.e(webSocket, "webSocket");
            i.e(bytes, "bytes");
        }

        @Override // w.p0
        public void onClosed(WebSocket webSocket, int code, String reason) {
            i.e(webSocket, "webSocket");
            i.e(reason, "reason");
        }

        @Override // w.p0
        public void onOpen(WebSocket webSocket, Response response) {
            i.e(webSocket, "webSocket");
            i.e(response, "response");
        }
    }

    public EchoRxSocketsImpl(OkHttpClient client, String url) {
        i.e(client, "client");
        i.e(url, "url");
        this.client = client;
        this.url = url;
        this.connectedSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
        this.connectLock = new Object();
        this.gson = new GsonBuilder().create();
        PublishSubject<SocketError> subject = PublishSubject.create();
        i.d(subject, "PublishSubject.create()");
        this.messageSubject = subject;
        this.webSocketListener = new SocketListener();
    }

    public final String url;

    /**
     * Creates the shared connection once, sending sessionToken as a Bearer token; later calls
     * return at once, even with a different token.
     */
    @Override
    public void unsubscribe(String sessionToken) {
        i.e(sessionToken, "sessionToken");
        // Throws IllegalStateException on the main thread before any state is touched.
        if (i.a(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalStateException("Must not be invoked from the main thread".toString());
        }
        ObjectRef<Object> connectRef = new ObjectRef<>();
        // Double-checked creation: the unlocked read is the fast path, and the re-read under
        // connectLock stops two threads from each building a connection.
        if ((connectRef.element = this.currentConnect) == null) {
            synchronized (this.connectLock) {
                if ((connectRef.element = this.currentConnect) == null) {
                    // Sets a process-wide default in the socket library, so WebSockets it creates
                    // afterwards with that default report to webSocketListener, not just this
                    // connection's.
                    Socket.setDefaultOkHttpWebSocketFactory(new ForwardingWebSocketFactory(this.client, this.webSocketListener));
                    EchoOptions options = new EchoOptions();
                    options.host = this.url;
                    Map headers = options.headers;
                    i.d(headers, "headers");
                    headers.put("Authorization", "Bearer " + sessionToken);
                    Echo socket = new Echo(options);
                    i.e(socket, "$this$rxConnect");
                    SocketOnSubscribe socketOnSubscribe = new SocketOnSubscribe<>(socket);
                    Observable connectObservable = Observable.create(socketOnSubscribe);
                    i.d(connectObservable, "Observable.create { emit…        }\n        )\n    }");
                    // replay(1) with an immediate connect makes the stream hot. The connection
                    // starts now, and later subscribers such as listenFor or subscribe get the
                    // latest value at once instead of opening another connection.
                    io.reactivex.rxjava3.observables.ConnectableObservable connectable = connectObservable.replay(1);
                    this.connectDisposable = connectable.connect();
                    // при ошибке соединения разрываем подключение в фоне
                    Consumer<Object> errorHandler = new Consumer<Object>() {
                        @Override
                        public void accept(Object error) {
                            DisconnectAction disconnectAction = new DisconnectAction(EchoRxSocketsImpl.this);
                            Completable.fromAction(disconnectAction).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe();
                        }
                    };
                    // doOnError sits downstream of the replay, so the background disconnect runs
                    // once for each subscriber that receives the error.
                    connectRef.element = connectable.doOnError(errorHandler);
                    // Stored before currentConnect so that the volatile write to currentConnect
                    // also publishes this value.
                    this.pusher = socket;
                    this.currentConnect = (Observable<Object>) connectRef.element;
                }
            }
        }
    }

    /**
     * Throws at once on the main thread. Without a connection it returns an error Observable
     * instead of throwing.
     */
    @Override
    public <T> Observable<SocketEvent<T>> listenFor(String chanelName, Class<T> clazz) {
        i.e(chanelName, "chanelName");
        i.e(clazz, "clazz");
        if (i.a(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalStateException("Must not be invoked from the main thread".toString());
        }
        Observable<Object> connect = this.currentConnect;
        Echo socket = this.pusher;
        Observable result;
        String description;
        if (connect == null || socket == null) {
            IllegalStateException error = new IllegalStateException("Socket connection should be established first");
            result = Observable.error(error);
            description = "Observable.error(Illegal\u2026d be established first\"))";
        } else {
            // Each connect value joins the private channel, then flatMap switches to
            // messageSubject, where frames are parsed, passed to ConnectedConsumer and filtered. A
            // late subscriber joins at once from the replayed value. If connect emits twice, the
            // channel is joined twice and two inner streams are merged, so each frame then arrives
            // twice.
            PrivateChannelSubscriber privateChannelSubscriber = new PrivateChannelSubscriber<>(socket, chanelName);
            result = connect.doOnNext(privateChannelSubscriber).flatMap(new ChannelSubscription<T>(this, chanelName, clazz) {
                @Override
                public Object apply(Object value) {
                    Observable messages = EchoRxSocketsImpl.this.messageSubject.map(new SocketMessageParser<>(this));
                    ConnectedConsumer connectedConsumer = new ConnectedConsumer<>(this);
                    return messages.doOnNext(connectedConsumer).filter(new PrivateChannelFilter<>(this));
                }
            });
            description = "currentConnect\n         \u2026      }\n                }";
        }
        i.d(result, description);
        return result;
    }

    /**
     * Unlike listenFor this has no main-thread check; with no connection the Completable fails
     * with IllegalStateException.
     */
    @Override
    public Completable subscribe(String chanelName) {
        Completable result;
        i.e(chanelName, "chanelName");
        Observable<Object> connect = this.currentConnect;
        Echo socket = this.pusher;
        if (connect == null || socket == null) {
            Completable error = Completable.error(new IllegalStateException("Socket connection should be established first"));
            i.d(error, "Completable.error(Illega\u2026d be established first\"))");
            result = error;
        } else {
            // firstOrError takes the replayed value or waits for the first one. If connect
            // completes without a value the result fails with NoSuchElementException, and connect
            // errors pass through.
            result = connect.firstOrError().flatMapCompletable(new PresenceSubscribeFunc<>(socket, chanelName));
            i.d(result, "currentConnect\n         \u2026      }\n                }");
        }
        return result;
    }

    /**
     * Hands out the same subject the probe handler writes to; a new observer gets the latest
     * value, or nothing until the first one arrives.
     */
    @Override
    public io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> observeConnected() {
        io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> subject = this.connectedSubject;
        i.d(subject, "connectedSubject");
        return subject;
    }

    /**
     * A new observer is built on each call, so removing one from a lifecycle needs the reference
     * that was added; only onStop acts.
     */
    @Override
    public androidx.lifecycle.LifecycleObserver getSocket() {
        return new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onStop(androidx.lifecycle.LifecycleOwner owner) {
                i.e(owner, "owner");
                // Runs on the io scheduler so onStop returns without waiting. With no error
                // consumer, a failure goes to the RxJava error handler set in App.
                DisconnectAction disconnectAction = new DisconnectAction(EchoRxSocketsImpl.this);
                Completable.fromAction(disconnectAction).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe();
            }

            @Override
            public void onResume(androidx.lifecycle.LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onCreate(androidx.lifecycle.LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onPause(androidx.lifecycle.LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onPause(owner);
            }

            @Override
            public void onStart(androidx.lifecycle.LifecycleOwner owner) {
                androidx.lifecycle.DefaultLifecycleObserver.super.onStart(owner);
            }
        };
    }
}
