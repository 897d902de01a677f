package app.consultations.view;

import androidx.lifecycle.LifecycleObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import u.s.c.i;
import kotlin.jvm.internal.Lambda;

/**
 * Each observer given to d is passed to the lifecycle of the host's outer instance, then m.a is
 * returned.
 */
public final class LifecycleObserverBinder extends Lambda implements Function1<LifecycleObserver, Unit> {

    public final LifecycleObserverHost host;

    public LifecycleObserverBinder(LifecycleObserverHost host) {
        this.host = host;
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit d(LifecycleObserver observer) {
        i.e(observer, "lifecycleObserver");
        this.host.this$0.lifecycle.a(observer);
        return Unit.INSTANCE;
    }
}
