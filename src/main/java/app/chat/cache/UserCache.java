package app.chat.cache;

import app.model.User;
import app.notification.PermissionSource;

import java.util.Objects;

import s.b.q.b.f;
import s.b.q.b.o_2;
import s.b.q.e.j;
import s.b.q.f.e.a.g;

import u.s.c.i;

/**
 * Holds a single user in memory; nothing here ever resets it to null.
 */
public final class UserCache implements PermissionSource {

    public final o_2 scheduler;
    public User user;

    public UserCache(o_2 scheduler) {
        i.e(scheduler, "scheduler");
        this.scheduler = scheduler;
    }

    @Override
    public f<User> load() {
        // Reading the field inside the supplier means each subscription sees the user current at
        // that moment.
        j supplier = () -> {
            User current = user;
            // With no saved user the result completes empty instead of emitting null.
            return current != null ? new s.b.q.f.e.c.g<>(current) : s.b.q.f.e.c.c.e;
        };
        s.b.q.f.e.c.b deferred = new s.b.q.f.e.c.b<>(supplier);
        Objects.requireNonNull(scheduler, "scheduler is null");
        s.b.q.f.e.c.i subscribed = new s.b.q.f.e.c.i<>(deferred, scheduler);
        return subscribed;
    }

    @Override
    public s.b.q.b.a save(final User user) {
        i.e(user, "user");
        // Each save overwrites the previous user.
        return new g((s.b.q.e.a) () -> this.user = user).r(scheduler);
    }
}
