/*
 * Success callback for the call-ready single: it ignores the emitted value and pushes
 * CallState.Empty to the use case's call state observer.
 */
package app.call.usecase;

import io.reactivex.rxjava3.functions.Consumer;

import app.model.CallState;

public final class CallReadyConsumer<T> implements Consumer {
    public final CallReadyUseCase useCase;

    public CallReadyConsumer(CallReadyUseCase callReadyUseCase) {
        this.useCase = callReadyUseCase;
    }

    @Override // s.b.q.e.f
    public void accept(Object obj) {
        this.useCase.callIsStartedSubject.onNext(CallState.Empty.INSTANCE);
    }
}
