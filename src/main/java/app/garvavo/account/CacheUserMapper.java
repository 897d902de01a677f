package app.garvavo.account;

import app.model.User;
import app.notification.PermissionSource;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

/** Stores the fetched user in the cache and then emits it. */
public final class CacheUserMapper<T, R> implements Function {
  @Override public Object apply(Object user) {
    PermissionSource cache = owner.cacheUser;
    // The user is emitted only after the save completes; if the save fails, the error replaces the
    // user.
    return cache.save((User) user).andThen(Single.just(user));
  }

  public CacheUserMapper(GetUserProfileAction owner) {
    this.owner = owner;
  }

  public final GetUserProfileAction owner;
}
