/*
 * Turns a session token into the backend's verifyCode request for the cancel arguments' ticket id.
 * CancelCallUseCase uses it with flatMapCompletable, so the returned source decides whether the
 * cancel completes or errors.
 */
package app.call.usecase;

import io.reactivex.rxjava3.functions.Function;

import app.garvavo.remote.api.GarvavoBackendHelper;

import u.s.c.i;

public final class CancelCallMapper<T, R> implements Function {
    public final CancelCallUseCase useCase;
    public final CancelCallUseCase.CancelCallArgs args;

    public CancelCallMapper(CancelCallUseCase cancelCallUseCase, CancelCallUseCase.CancelCallArgs cancelCallArgs) {
        this.useCase = cancelCallUseCase;
        this.args = cancelCallArgs;
    }

    @Override // s.b.q.e.h
    public Object apply(Object obj) {
        String sessionToken = (String) obj;
        GarvavoBackendHelper garvavoBackendHelper = this.useCase.garvavoBackendHelper;
        i.d(sessionToken, "sessionToken");
        return garvavoBackendHelper.verifyCode(sessionToken, this.args.ticketId);
    }
}
