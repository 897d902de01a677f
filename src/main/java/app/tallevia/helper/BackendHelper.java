/*
 * Backend operations taking an auth token: revoking one session connection, and fetching a call's
 * participants as a Token.
 */
package app.tallevia.helper;

import app.call.model.Token;

import io.reactivex.rxjava3.core.Single;

public interface BackendHelper {
    io.reactivex.rxjava3.core.Completable revokeConnection(String authToken, String sessionId, String connectionId);

    Single<Token> fetchParticipants(String authToken, String callId);
}
