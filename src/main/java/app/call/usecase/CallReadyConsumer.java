package app.call.usecase;

import s.b.q.e.f;

import app.model.CallState;

/**
 * Resets the shared call state to Empty once the call is ready.
 */
public final class CallReadyConsumer<T> implements f {
    public final CallReadyUseCase useCase;

    public CallReadyConsumer(CallReadyUseCase callReadyUseCase) {
        this.useCase = callReadyUseCase;
    }

    @Override // s.b.q.e.f
    public void d(Object obj) {
        this.useCase.callIsStartedSubject.e(CallState.Empty.INSTANCE);
    }
}
