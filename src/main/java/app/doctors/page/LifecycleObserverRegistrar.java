/*
 * Adapts a LifecycleObserver registration into a one-argument Kotlin function: it adds the given
 * observer to the host's lifecycle and returns Unit.
 */
package app.doctors.page;

import androidx.annotation.NonNull;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LifecycleObserverRegistrar extends Lambda<Unit> implements Function1<LifecycleObserver, Unit> {
  @NonNull public final LifecycleOwner host;

  public LifecycleObserverRegistrar(@NonNull final LifecycleOwner host) {
    // The argument 1 declares this Kotlin Lambda's arity, matching Function1.
    super(1);
    this.host = host;
  }

  @Override
  public Unit invoke(@NonNull LifecycleObserver lifecycleObserver) {
    // registers the observer with the lifecycle of the host's outer instance
    host.getLifecycle().addObserver(lifecycleObserver);
    return Unit.INSTANCE;
  }
}
