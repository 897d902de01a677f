/*
 * Each subscription to run() builds a new socket, forwards its listener callbacks into the
 * emitter, stores it in socket and connects. With this library connect() blocks, so the
 * subscribing thread waits for the handshake. sendRequest and close act on whatever socket the
 * latest subscription stored. Request ids come from one counter shared across threads.
 */
package app.tallevia.client;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

/**
 * JSON-RPC 2.0 over a WebSocket. run() connects and streams the socket's events (HeadersEvent once
 * connected, a TextEvent per message, an ErrorEvent per error); disposing it disconnects.
 * sendRequest sends one request on the connected socket and returns its id.
 */
public final class JsonRpcClient {
    private final String url;
    /**
     * Starts at -1, so the first id is 0. incrementAndGet keeps ids unique even when several
     * threads send at once.
     */
    private final AtomicInteger lastId = new AtomicInteger(-1);
    /**
     * Volatile, so a socket stored on the subscribing thread is seen by threads calling
     * sendRequest or close.
     */
    private volatile WebSocket socket;

    public JsonRpcClient(String url) {
        this.url = url;
    }

    public Observable<ClientEvent> run() {
        return Observable.create(emitter -> {
            WebSocket webSocket = new WebSocketFactory().createSocket(url);
            webSocket.addListener(new WebSocketAdapter() {
                @Override
                public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
                    emitter.onNext(new ClientEvent.HeadersEvent(headers));
                }

                @Override
                public void onTextMessage(WebSocket websocket, String text) {
                    emitter.onNext(new ClientEvent.TextEvent(text));
                }

                @Override
                public void onError(WebSocket websocket, WebSocketException cause) {
                    emitter.onNext(new ClientEvent.ErrorEvent(cause));
                }
            });
            // Disposing the Observable disconnects this subscription's socket.
            emitter.setCancellable(webSocket::disconnect);
            // Each new subscription replaces the socket that sendRequest and close use.
            socket = webSocket;
            try {
                webSocket.connect();
            } catch (WebSocketException e) {
                // connect failures are not reported through onError
                emitter.tryOnError(e);
            }
        });
    }

    public int sendRequest(String method, Map<String, String> params) {
        // The id is taken before the request is built, so it is used up even if building fails.
        int id = lastId.incrementAndGet();
        try {
            JSONObject request = new JSONObject()
                    .put("jsonrpc", "2.0")
                    .put("method", method)
                    .put("params", new JSONObject(params))
                    .put("id", id);
            // Read once into a local, so a concurrent run() replacing the field cannot change it
            // between the null check and the send.
            WebSocket webSocket = socket;
            if (webSocket != null) {
                webSocket.sendText(request.toString());
            }
        } catch (JSONException e) {
            // Rethrown unchecked, so callers need no checked-exception handling.
            throw new IllegalArgumentException(e);
        }
        return id;
    }

    public void close() {
        // Does nothing before the first run() has stored a socket.
        WebSocket webSocket = socket;
        if (webSocket != null) {
            webSocket.disconnect();
        }
    }
}
