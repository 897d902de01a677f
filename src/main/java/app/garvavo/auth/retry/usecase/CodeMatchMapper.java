/*
 * Decides for RequestCodeUseCase whether a stored next attempt time applies: the stored
 * destination is compared with the requested one, and the channel's stored time is read only on a
 * match.
 */
package app.garvavo.auth.retry.usecase;

import app.service.store.LongStore;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

import u.s.c.i;

/**
 * Gives the stored next attempt time when the stored destination is the requested one, else
 * nothing.
 */
public final class CodeMatchMapper<T, R> implements Function {
    public final RequestCodeUseCase.RequestCodeArgs expectedCode;
    public final LongStore nextTimeProvider;

    public CodeMatchMapper(RequestCodeUseCase.RequestCodeArgs expectedCode, LongStore nextTimeProvider) {
        this.expectedCode = expectedCode;
        this.nextTimeProvider = nextTimeProvider;
    }

    @Override
    public Object apply(Object obj) {
        String incomingValue = (String) obj;

        if (i.a(incomingValue, expectedCode.destination)) {
            return nextTimeProvider.get();
        } else {
            // Empty lets the caller's defaultIfEmpty supply 0, so RetryFlowMapper requests a new
            // code at once.
            return Maybe.empty();
        }
    }
}
