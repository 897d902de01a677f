package app.doctors.page;

import androidx.annotation.NonNull;

import q.p.k;
import u.m;
import u.s.b.l;
import u.s.c.j;

/**
 * One-argument function that hands each given observer to the host's lifecycle and returns the
 * unit value m.a.
 */
public final class LifecycleObserverRegistrar extends j implements l<k, m> {
  @NonNull public final LifecycleObserverHost host;

  public LifecycleObserverRegistrar(@NonNull final LifecycleObserverHost host) {
    // The 1 is the arity of this function object.
    super(1);
    this.host = host;
  }

  @Override
  public m d(@NonNull k lifecycleObserver) {
    // registers the observer with the lifecycle of the host's outer instance
    host.this$0.lifecycle.a(lifecycleObserver);
    return m.a;
  }
}
