package app.tallevia.helper;

import app.call.model.Token;

import s.b.q.b.p_2;

/**
 * Backend operations that the use cases wrap with a scheduler.
 */
public interface BackendHelper {
    s.b.q.b.a revokeConnection(String authToken, String sessionId, String connectionId);

    p_2<Token> fetchParticipants(String authToken, String callId);
}
