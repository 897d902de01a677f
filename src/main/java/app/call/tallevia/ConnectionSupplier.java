/*
 * Produces the completable that removes the owner's current connection from its backend session,
 * or one that has already completed when the owner has no connectionId.
 */
package app.call.tallevia;

import app.call.model.CallSession;
import app.tallevia.usecase.ConnectionUseCase;

import u.s.c.i;

public final class ConnectionSupplier implements io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.CompletableSource> {
    public final CallManager owner;

    @Override
    public io.reactivex.rxjava3.core.CompletableSource get() {
        final String connectionId = owner.connectionId;
        io.reactivex.rxjava3.core.Completable completable;
        if (connectionId != null) {
            final CallSession talleViaCall = owner.talleViaCall;
            i.c(talleViaCall);
            final String sessionId = talleViaCall.sessionId;
            final ConnectionUseCase.SessionParams params = new ConnectionUseCase.SessionParams(sessionId, connectionId);
            // The session id comes from the owner's talleViaCall, and onErrorComplete turns a
            // failed delete request into normal completion, so a backend error never reaches the
            // caller through this step.
            completable = owner.deleteTalleViaConnection.execute(params).onErrorComplete();
        } else {
            completable = io.reactivex.rxjava3.core.Completable.complete();
        }
        return completable;
    }

    public ConnectionSupplier(CallManager owner) {
        this.owner = owner;
    }
}
