package app.call;

import app.call.model.Token;
import app.network.api.error.BackendException;
import app.network.api.error.NotFoundException;
import app.tallevia.api.TalleViaApi;
import app.tallevia.api.body.TokenRequestBody;
import app.tallevia.api.response.TokenResponse;
import app.tallevia.helper.BackendHelper;

import java.io.IOException;
import java.util.concurrent.Callable;

import s.b.q.b.p_2;
import s.b.q.f.e.a.h;
import s.b.q.f.e.f.n;

import u.m;
import u.s.c.i;

import z.a0;

/**
 * Wraps the TalleVia API calls as deferred Rx sources, so no request runs until something
 * subscribes.
 */
public final class SessionRepository implements BackendHelper {

    public final TalleViaApi api;

    public SessionRepository(TalleViaApi api) {
        i.e(api, "api");
        this.api = api;
    }

    /**
     * The delete call runs synchronously inside the callable, so subscribers choose the thread it
     * blocks.
     */
    @Override
    public s.b.q.b.a revokeConnection(final String basic, final String sessionId,
            final String connectionId) {
        i.e(basic, "basic");
        i.e(sessionId, "sessionId");
        i.e(connectionId, "connectionId");
        Callable<?> callable = new Callable<Object>() {
            @Override
            public Object call() throws BackendException, IOException {
                a0<?> response =
                        api.deleteConnection(basic, sessionId, connectionId).c();
                // Only a successful HTTP status completes; any other status becomes a
                // BackendException rather than a silent success.
                if (response.a()) {
                    return m.a;
                }
                throw new BackendException("Delete connection failed");
            }
        };
        h completable = new h(callable);
        i.d(completable, "Completable.fromCallable\u2026)\n            }\n        }");
        return completable;
    }

    /**
     * Despite its name, this requests a session token and emits it wrapped in Token.
     */
    @Override
    public p_2<Token> fetchParticipants(final String basic,
            final String sessionId) {
        i.e(basic, "basic");
        i.e(sessionId, "sessionId");
        Callable<Token> callable = new Callable<Token>() {
            @Override
            public Token call() throws BackendException, NotFoundException, IOException {
                a0<TokenResponse> response = api.createToken(basic,
                        new TokenRequestBody(sessionId)).c();
                // A successful status with an empty body is still treated as a failure, since
                // Token rejects a null value.
                if (response.a()) {
                    TokenResponse tokenResponse = response.b;
                    if (tokenResponse == null) {
                        throw new BackendException("Token is null");
                    }
                    return new Token(tokenResponse.getToken());
                } else if (404 == response.a.h) {
                    throw new NotFoundException("Get token failed");
                }
                // Every other non-success status, for example 500, falls through to a generic
                // BackendException.
                throw new BackendException("Get token failed");
            }
        };
        n single = new n<Token>(callable);
        i.d(single, "Single.fromCallable {\n  \u2026 token failed\")\n        }");
        return single;
    }
}
