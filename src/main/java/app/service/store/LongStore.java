/*
 * Writes and reads one long value reactively. get returns a Maybe, so it can complete empty.
 */
package app.service.store;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

public interface LongStore {
    Completable put(long j);

    Maybe<Long> get();
}
