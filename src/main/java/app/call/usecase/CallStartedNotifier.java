/*
 * Callable that pushes CallState.Empty to the cancel use case's call state observer and returns
 * Unit, so it can head a Completable chain.
 */
package app.call.usecase;

import java.util.concurrent.Callable;

import app.model.CallState;
import kotlin.Unit;

public final class CallStartedNotifier<V> implements Callable<Object> {
    public final CancelCallUseCase useCase;

    public CallStartedNotifier(CancelCallUseCase cancelCallUseCase) {
        this.useCase = cancelCallUseCase;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.useCase.callIsStartedSubject.onNext(CallState.Empty.INSTANCE);
        return Unit.INSTANCE;
    }
}
