/*
 * Generic keyed store: put a T under a string key, and get it back as a Maybe.
 */
package app.service.store;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

public interface Store<T> {
    Completable put(T t, String str);

    Maybe<T> get(String str);
}
