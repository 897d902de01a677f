/*
 * Emits a Single holding an empty list, subscribed on the injected scheduler; execute ignores its
 * argument and makes no call on the backend helper.
 */
package app.garvavo.account;

import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import app.usecase.FlowableUseCase.FlowableArgs;

import java.util.List;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

/** Emits an empty list of doctors. */
public final class EmptyDoctorsAction implements FlowableUseCase {

  public final Scheduler scheduler;
  public final GarvavoBackendHelper garvavoBackendHelper;

  public EmptyDoctorsAction(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper) {
    this.scheduler = scheduler;
    this.garvavoBackendHelper = garvavoBackendHelper;
  }

  @Override public Single execute(FlowableArgs args) {
    // Kotlin's emptyList gives a read-only list, so a subscriber that tries to add to it gets
    // UnsupportedOperationException.
    List l = kotlin.collections.CollectionsKt.emptyList();
    Single q = Single.just(l)
        .subscribeOn(scheduler);
    return q;
  }

  public static final class EmptyDoctorsArgs extends FlowableArgs {
    /**
     * defaultsMask is accepted and dropped; these args carry no fields.
     */
    public EmptyDoctorsArgs(int defaultsMask) { }
  }
}
