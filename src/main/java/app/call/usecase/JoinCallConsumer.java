package app.call.usecase;

import s.b.q.e.f;

/**
 * Side effect run on a successful join.
 */
public final class JoinCallConsumer<T> implements f {
    public final JoinCallUseCase useCase;

    public JoinCallConsumer(JoinCallUseCase joinCallUseCase) {
        this.useCase = joinCallUseCase;
    }

    @Override // s.b.q.e.f
    public void d(Object obj) {
        // Fires once per successful join; the emitted value itself is ignored.
        this.useCase.notificationRouter.onCallJoined();
    }
}
