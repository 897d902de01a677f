/*
 * Waits for the first signal on an observable, then resets the call state to empty. execute builds
 * a single that takes the first item, or Unit if the source completes without one. On success,
 * CallReadyConsumer pushes CallState.Empty to the shared observer. Nothing happens until the
 * single is subscribed, and subscription runs on the injected scheduler.
 */
package app.call.usecase;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtSingle;

import app.model.CallState;
import app.usecase.FlowableUseCase;
import kotlin.Unit;
import u.s.c.i;

public final class CallReadyUseCase implements FlowableUseCase {
    public final Observer<CallState> callIsStartedSubject;
    public final Scheduler scheduler;
    public final Observable<Unit> publishSubject;

    public static final class CallReadyArgs extends FlowableUseCase.FlowableArgs {
    }

    public CallReadyUseCase(Observable<Unit> publishSubject, Observer<CallState> callIsStartedSubject, Scheduler scheduler) {
        i.e(publishSubject, "publishSubject");
        i.e(callIsStartedSubject, "callIsStartedSubject");
        i.e(scheduler, "scheduler");
        this.publishSubject = publishSubject;
        this.callIsStartedSubject = callIsStartedSubject;
        this.scheduler = scheduler;
    }

    @Override // app.usecase.FlowableUseCase
    public Single execute(FlowableUseCase.FlowableArgs flowableArgs) {
        // Any other args type fails this cast with ClassCastException; the args carry no data.
        i.e((CallReadyArgs) flowableArgs, "args");
        // first emitted item, or Unit by default
        Single single = this.publishSubject.first(Unit.INSTANCE).doOnSuccess(new CallReadyConsumer<>(this)).subscribeOn(this.scheduler);
        i.d(single, "publishSubject\n         …  .subscribeOn(scheduler)");
        return single;
    }
}
