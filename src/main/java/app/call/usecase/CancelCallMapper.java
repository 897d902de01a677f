package app.call.usecase;

import s.b.q.e.h;

import app.garvavo.remote.api.GarvavoBackendHelper;

import u.s.c.i;

/**
 * Maps a session token to the cancel request for the given ticket.
 */
public final class CancelCallMapper<T, R> implements h {
    public final CancelCallUseCase useCase;
    public final CancelCallUseCase.CancelCallArgs args;

    public CancelCallMapper(CancelCallUseCase cancelCallUseCase, CancelCallUseCase.CancelCallArgs cancelCallArgs) {
        this.useCase = cancelCallUseCase;
        this.args = cancelCallArgs;
    }

    @Override // s.b.q.e.h
    public Object a(Object obj) {
        String sessionToken = (String) obj;
        GarvavoBackendHelper garvavoBackendHelper = this.useCase.garvavoBackendHelper;
        i.d(sessionToken, "sessionToken");
        // The cancel goes through verifyCode with the ticket id, so changing that method changes
        // cancel behaviour.
        return garvavoBackendHelper.verifyCode(sessionToken, this.args.ticketId);
    }
}
