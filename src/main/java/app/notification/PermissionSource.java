package app.notification;

import app.model.User;

import s.b.q.b.a;
import s.b.q.b.f;

/**
 * Loads and saves the User.
 */
public interface PermissionSource {
    f<User> load();

    a save(User user);
}
