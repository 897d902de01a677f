/*
 * Holds at most one User in memory and exposes load and save as RxJava types running on the
 * injected scheduler. load reads the field only at subscription, so it returns whatever the last
 * completed save stored.
 */
package app.chat.cache;

import app.model.User;
import app.notification.PermissionSource;

import java.util.Objects;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Supplier;

import u.s.c.i;

public final class UserCache implements PermissionSource {

    public final Scheduler scheduler;
    public User user;

    public UserCache(Scheduler scheduler) {
        i.e(scheduler, "scheduler");
        this.scheduler = scheduler;
    }

    @Override
    public Maybe<User> load() {
        Supplier supplier = () -> {
            User current = user;
            // Before any save has completed, load completes empty rather than with an error.
            return current != null ? Maybe.just(current) : Maybe.empty();
        };
        Maybe deferred = Maybe.defer(supplier);
        Maybe subscribed = deferred.subscribeOn(scheduler);
        return subscribed;
    }

    @Override
    public io.reactivex.rxjava3.core.Completable save(final User user) {
        i.e(user, "user");
        // Each save replaces the previous user, and nothing is stored until the Completable is
        // subscribed.
        return io.reactivex.rxjava3.core.Completable.fromAction((io.reactivex.rxjava3.functions.Action) () -> this.user = user).subscribeOn(scheduler);
    }
}
