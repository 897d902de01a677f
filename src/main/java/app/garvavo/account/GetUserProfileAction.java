/*
 * Resolves a user either straight from the backend or from the cache with the backend as fallback,
 * chosen by GetUserProfileArgs.getFromBackend. Every backend result goes through CacheUserMapper,
 * which saves the user into cacheUser and then emits it, so the cache is refreshed on each fetch.
 * The chosen Single is subscribed on the injected scheduler.
 */
package app.garvavo.account;

import app.notification.PermissionSource;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

/** Loads the user from the backend, or from the cache when asked to and one is present. */
public final class GetUserProfileAction implements FlowableUseCase {

  public final Scheduler scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;
  public final PermissionSource cacheUser;

  public GetUserProfileAction(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper,
      PermissionSource cacheUser) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
    this.cacheUser = cacheUser;
  }

  @Override public Single execute(FlowableArgs args) {
    GetUserProfileArgs getUserProfileArgs = (GetUserProfileArgs) args;
    Single r;
    if (getUserProfileArgs.getFromBackend) {
      r = garvavoBackendHelper.fetchUser(getUserProfileArgs.userName).flatMap(new CacheUserMapper(this));
    } else {
      // A cached user is emitted as is without any fetch; only when load completes without a user
      // is the fetch-and-save chain subscribed.
      r = cacheUser.load().switchIfEmpty(
          garvavoBackendHelper.fetchUser(getUserProfileArgs.userName).flatMap(new CacheUserMapper(this)));
    }
    Single q = r.subscribeOn(scheduler);
    return q;
  }

  public static final class GetUserProfileArgs extends FlowableArgs {
    public final String userName;
    public final boolean getFromBackend;

    public GetUserProfileArgs() {
      // Mask 3 has bit 2 set, so this form always reads the cache first and falls back to a fetch
      // with a null user name.
      this(null, false, 3);
    }

    public GetUserProfileArgs(String userName, boolean fromBackend, int defaultsMask) {
      // The userName argument is stored as given. Bit 2 forces fromBackend to
      // false.
      this(userName, (defaultsMask & 2) != 0 ? false : fromBackend);
    }

    public GetUserProfileArgs(String userName, boolean fromBackend) {
      this.userName = userName;
      this.getFromBackend = fromBackend;
    }
  }
}
