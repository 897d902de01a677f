package app.garvavo.auth.retry.usecase;

import java.util.Objects;

import app.service.store.LongStore;

import s.b.q.e.h;
import s.b.q.f.e.a.p_2;

/**
 * Stores the next attempt time and then emits it as a NextTimeToAttempt; a failed store fails the
 * flow instead.
 */
public final class NextTimeMapper<T, R> implements h {
    public final LongStore nextTimeProvider;

    public NextTimeMapper(LongStore nextTimeProvider) {
        this.nextTimeProvider = nextTimeProvider;
    }

    @Override
    public Object a(Object obj) {
        Long it = (Long) obj;
        s.b.q.b.a store = nextTimeProvider.put(it);
        RequestCodeUseCase.NextTimeToAttempt nextTime = new RequestCodeUseCase.NextTimeToAttempt(it);
        Objects.requireNonNull(store);
        // The value is emitted only once the time is stored, so a later execute sees the same
        // wait.
        p_2 update = new p_2<>(store, null, nextTime);
        return update;
    }
}
