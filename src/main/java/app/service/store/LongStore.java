package app.service.store;

import s.b.q.b.a;
import s.b.q.b.f;

/**
 * Holds a single long value.
 */
public interface LongStore {
    a put(long j);

    f<Long> get();
}
