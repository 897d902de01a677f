/*
 * Declares cancelling a session by its token, as a Completable that reports only success or
 * failure.
 */
package app.garvavo.remote.api;

import io.reactivex.rxjava3.core.Completable;

public interface CancelSessionApi {
    Completable cancelSession(String sessionToken);
}
