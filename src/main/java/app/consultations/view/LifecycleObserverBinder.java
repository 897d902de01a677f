/*
 * Wraps a lifecycle owner as a one-argument function that registers any observer it receives on
 * the owner's lifecycle and returns Unit.
 */
package app.consultations.view;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import u.s.c.i;
import kotlin.jvm.internal.Lambda;

public final class LifecycleObserverBinder extends Lambda<Unit> implements Function1<LifecycleObserver, Unit> {

    public final LifecycleOwner host;

    public LifecycleObserverBinder(LifecycleOwner host) {
        // The 1 passed to the base class is the function's arity, matching the single parameter of
        // invoke.
        super(1);
        this.host = host;
    }

    @Override // u.s.b.l
    public Unit invoke(LifecycleObserver observer) {
        i.e(observer, "lifecycleObserver");
        this.host.getLifecycle().addObserver(observer);
        return Unit.INSTANCE;
    }
}
