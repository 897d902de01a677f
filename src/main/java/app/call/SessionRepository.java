/*
 * Turns two backend calls into RxJava sources built on the API given to the constructor: revoking
 * a connection, and requesting a token for a session. Each callable runs its Retrofit call
 * synchronously on the subscribing thread. It maps non-success responses to exceptions, and an
 * IOException from execute() reaches the subscriber as an error.
 */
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

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;

import kotlin.Unit;
import u.s.c.i;

import retrofit2.Response;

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

    @Override
    public io.reactivex.rxjava3.core.Completable revokeConnection(final String basic, final String sessionId,
            final String connectionId) {
        i.e(basic, "basic");
        i.e(sessionId, "sessionId");
        i.e(connectionId, "connectionId");
        // The callable returns Unit only to satisfy fromCallable; the Completable ignores the
        // value and only signals completion or error.
        Callable<?> callable = new Callable<Object>() {
            @Override
            public Object call() throws BackendException, IOException {
                Response<?> response =
                        api.deleteConnection(basic, sessionId, connectionId).execute();
                // isSuccessful means a 2xx status. Any other status, for example 403, becomes a
                // BackendException error instead of completion, and the response body is never
                // read.
                if (response.isSuccessful()) {
                    return Unit.INSTANCE;
                }
                throw new BackendException("Delete connection failed");
            }
        };
        io.reactivex.rxjava3.core.Completable completable = io.reactivex.rxjava3.core.Completable.fromCallable(callable);
        i.d(completable, "Completable.fromCallable\u2026)\n            }\n        }");
        return completable;
    }

    @Override
    public Single<Token> fetchParticipants(final String basic,
            final String sessionId) {
        i.e(basic, "basic");
        i.e(sessionId, "sessionId");
        // Sends the session id in a TokenRequestBody and returns the token string from the
        // response.
        Callable<Token> callable = new Callable<Token>() {
            @Override
            public Token call() throws BackendException, NotFoundException, IOException {
                Response<TokenResponse> response = api.createToken(basic,
                        new TokenRequestBody(sessionId)).execute();
                // A 2xx reply with no body, such as a 204 for which Retrofit yields a null body,
                // fails with "Token is null" instead of building a Token.
                if (response.isSuccessful()) {
                    TokenResponse tokenResponse = response.body();
                    if (tokenResponse == null) {
                        throw new BackendException("Token is null");
                    }
                    return new Token(tokenResponse.getToken());
                } else if (404 == response.code()) {
                    throw new NotFoundException("Get token failed");
                }
                throw new BackendException("Get token failed");
            }
        };
        // Each subscriber triggers its own createToken request; nothing is cached between
        // subscriptions.
        Single<Token> single = Single.fromCallable(callable);
        i.d(single, "Single.fromCallable {\n  \u2026 token failed\")\n        }");
        return single;
    }
}
