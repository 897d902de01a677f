/*
 * Revokes one connection of a backend session. The auth token is read at the moment execute is
 * called, not at subscription. The backend completable is subscribed on the injected scheduler, so
 * the request runs there whatever thread subscribes to the result.
 */
package app.tallevia.usecase;

import app.tallevia.helper.AuthHelper;
import app.tallevia.helper.BackendHelper;
import app.usecase.CompletableUseCase;

import io.reactivex.rxjava3.core.Scheduler;

import u.s.c.i;

public final class ConnectionUseCase implements CompletableUseCase {

    public final BackendHelper backendHelper;
    public final AuthHelper authHelper;
    public final Scheduler scheduler;

    @Override
    public io.reactivex.rxjava3.core.Completable execute(CompletableUseCase.CompletableArgs args) {
        i.e(args, "args");
        // Any args of a type other than SessionParams fail here with ClassCastException.
        final SessionParams params = (SessionParams) args;
        return backendHelper.revokeConnection(authHelper.getAuthToken(), params.sessionId, params.connectionId)
                .subscribeOn(scheduler);
    }

    public ConnectionUseCase(BackendHelper talleViaBackendHelper, AuthHelper talleViaAuthHelper, Scheduler scheduler) {
        i.e(talleViaBackendHelper, "talleViaBackendHelper");
        i.e(talleViaAuthHelper, "talleViaAuthHelper");
        i.e(scheduler, "scheduler");
        this.backendHelper = talleViaBackendHelper;
        this.authHelper = talleViaAuthHelper;
        this.scheduler = scheduler;
    }

    /**
     * Arguments for a single revoke: the session id and the id of the connection inside that
     * session, both read by execute.
     */
    public static final class SessionParams extends CompletableUseCase.CompletableArgs {
        public final String sessionId;
        public final String connectionId;

        public SessionParams(String sessionId, String connectionId) {
            i.e(sessionId, "sessionId");
            i.e(connectionId, "connectionId");
            this.sessionId = sessionId;
            this.connectionId = connectionId;
        }
    }
}
