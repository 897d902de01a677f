/*
 * Loads at most one User as a Maybe and saves a User as a Completable.
 */
package app.notification;

import app.model.User;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

public interface PermissionSource {
    Maybe<User> load();

    Completable save(User user);
}
