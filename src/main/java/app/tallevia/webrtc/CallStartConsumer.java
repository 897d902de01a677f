package app.tallevia.webrtc;

/**
 * Stores the delay subscription so a later participants reply can cancel it.
 */
public final class CallStartConsumer<T> implements s.b.q.e.f {
    public final JoinCompletionMapper owner;

    @Override
    public void d(Object value) {
        final s.b.q.c.c disposable = (s.b.q.c.c) value;
        owner.owner.callDisposable = disposable;
    }

    public CallStartConsumer(JoinCompletionMapper owner) {
        this.owner = owner;
    }
}
