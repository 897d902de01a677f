/*
 * Success callback of the join single: it ignores the loaded call info and calls onStart on the
 * use case's notification router.
 */
package app.call.usecase;

import io.reactivex.rxjava3.functions.Consumer;

public final class JoinCallConsumer<T> implements Consumer {
    public final JoinCallUseCase useCase;

    public JoinCallConsumer(JoinCallUseCase joinCallUseCase) {
        this.useCase = joinCallUseCase;
    }

    @Override // s.b.q.e.f
    public void accept(Object obj) {
        this.useCase.notificationRouter.onStart();
    }
}
