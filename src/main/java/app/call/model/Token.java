/*
 * Wraps the token string that SessionRepository.fetchParticipants returns.
 */
package app.call.model;

import u.s.c.i;

public final class Token {

    public final String token;

    public Token(String token) {
        i.e(token, "token");
        this.token = token;
    }
}
