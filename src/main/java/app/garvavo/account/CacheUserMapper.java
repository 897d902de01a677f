package app.garvavo.account;

import app.model.User;
import app.notification.PermissionSource;

import s.b.q.e.h;
import s.b.q.f.e.f.p_2;

/** Stores the fetched user in the cache and then emits it. */
public final class CacheUserMapper<T, R> implements h {
  @Override public Object a(Object user) {
    PermissionSource cache = owner.cacheUser;
    // The user is emitted only after the save completes; if the save fails, the error replaces the
    // user.
    return cache.save((User) user).e(new p_2(user));
  }

  public CacheUserMapper(GetUserProfileAction owner) {
    this.owner = owner;
  }

  public final GetUserProfileAction owner;
}
