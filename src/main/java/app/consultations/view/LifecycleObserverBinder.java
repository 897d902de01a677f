package app.consultations.view;

import q.p.k;

import u.m;
import u.s.b.l;
import u.s.c.i;
import u.s.c.j;

/**
 * Each observer given to d is passed to the lifecycle of the host's outer instance, then m.a is
 * returned.
 */
public final class LifecycleObserverBinder extends j implements l<k, m> {

    public final LifecycleObserverHost host;

    public LifecycleObserverBinder(LifecycleObserverHost host) {
        this.host = host;
        super(1);
    }

    @Override // u.s.b.l
    public m d(k observer) {
        i.e(observer, "lifecycleObserver");
        this.host.this$0.lifecycle.a(observer);
        return m.a;
    }
}
