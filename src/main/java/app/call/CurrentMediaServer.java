/*
 * Picks, per request, which media server's REST API to call and how to sign it. config() reads the
 * latest CallState and, when a started call carries a server, remembers it in last. repository()
 * keys a cache of BackendHelpers by that server's URL, created through the repositories function,
 * and getAuthToken signs with its password. Until a call has carried a server the defaults apply;
 * after that, the last server stays in use even once the call ends.
 */
package app.call;

import app.call.model.MediaServerAddress;
import app.call.model.Token;
import app.model.CallState;
import app.model.server.ServerConfig;
import app.tallevia.helper.AuthHelper;
import app.tallevia.helper.BackendHelper;
import app.tallevia.helper.BasicAuthHeader;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * The REST side of the media server of the latest call (the address and password v1/media-server
 * gave, which the call state carries): token and connection requests go there, signed with that
 * password. Before any call carries one, the given address and secret (settings) serve.
 */
public final class CurrentMediaServer implements BackendHelper, AuthHelper {
    private final BehaviorSubject<CallState> calls;
    private final Function<String, BackendHelper> repositories;
    private final String defaultUrl;
    private final String defaultSecret;
    private final Map<String, BackendHelper> byUrl = new ConcurrentHashMap<>();
    private ServerConfig last;

    public CurrentMediaServer(BehaviorSubject<CallState> calls, Function<String, BackendHelper> repositories,
            String defaultUrl, String defaultSecret) {
        this.calls = calls;
        this.repositories = repositories;
        this.defaultUrl = defaultUrl;
        this.defaultSecret = defaultSecret;
    }

    /**
     * Synchronized because last is written here and read by whichever thread makes a request. A
     * state that is not Started, or a Started one without a mediaServer, leaves last unchanged.
     */
    private synchronized ServerConfig config() {
        CallState state = calls.getValue();
        if (state instanceof CallState.Started && ((CallState.Started) state).callInfo.mediaServer != null) {
            last = ((CallState.Started) state).callInfo.mediaServer;
        }
        return last;
    }

    private BackendHelper repository() {
        ServerConfig config = config();
        return byUrl.computeIfAbsent(config != null ? MediaServerAddress.url(config) + "/" : defaultUrl, repositories);
    }

    @Override
    public String getAuthToken() {
        ServerConfig config = config();
        return new BasicAuthHeader(config != null ? config.password : defaultSecret).getAuthToken();
    }

    @Override
    public Completable revokeConnection(String authToken, String sessionId, String connectionId) {
        // defer resolves the server at subscription rather than when the Completable is built, so
        // a resubscription uses whichever server is current then.
        return Completable.defer(() -> repository().revokeConnection(authToken, sessionId, connectionId));
    }

    @Override
    public Single<Token> fetchParticipants(String authToken, String callId) {
        return Single.defer(() -> repository().fetchParticipants(authToken, callId));
    }
}
