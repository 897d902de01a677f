/*
 * Last step of a code request: stores the next attempt time, then emits it as NextTimeToAttempt.
 */
package app.garvavo.auth.retry.usecase;

import java.util.Objects;

import app.service.store.LongStore;

import io.reactivex.rxjava3.functions.Function;

public final class NextTimeMapper<T, R> implements Function {
    public final LongStore nextTimeProvider;

    public NextTimeMapper(LongStore nextTimeProvider) {
        this.nextTimeProvider = nextTimeProvider;
    }

    @Override
    public Object apply(Object obj) {
        Long it = (Long) obj;
        io.reactivex.rxjava3.core.Completable store = nextTimeProvider.put(it);
        RequestCodeUseCase.NextTimeToAttempt nextTime = new RequestCodeUseCase.NextTimeToAttempt(it);
        Objects.requireNonNull(store);
        // The value is emitted only once put completes; a failed put ends the Single with its
        // error instead.
        io.reactivex.rxjava3.core.Single update = store.toSingleDefault(nextTime);
        return update;
    }
}
