package app.service.auth;

import s.b.q.b.p_2;

/**
 * Supplies the authentication label asynchronously.
 */
public interface AuthLabelLoader {
    p_2<String> loadAuthLabel();
}
