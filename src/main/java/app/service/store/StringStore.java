/*
 * Holds one string: put writes it, remove deletes it, and get reads it as a Maybe that may be
 * empty.
 */
package app.service.store;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

public interface StringStore {
    Completable put(String str);

    Completable remove();

    Maybe<String> get();
}
