package app.call.usecase;

import s.b.q.b.j;
import s.b.q.b.n;
import s.b.q.b.o_2;
import s.b.q.b.p_2;
import s.b.q.f.e.e.l;

import app.model.CallState;
import app.usecase.FlowableUseCase;
import u.m;
import u.s.c.i;

/**
 * Waits for the first ready signal, then resets the call state.
 */
public final class CallReadyUseCase implements FlowableUseCase {
    public final n<CallState> callIsStartedSubject;
    public final o_2 scheduler;
    public final j<m> publishSubject;

    public static final class CallReadyArgs extends FlowableUseCase.FlowableArgs {
    }

    public CallReadyUseCase(j<m> publishSubject, n<CallState> callIsStartedSubject, o_2 scheduler) {
        i.e(publishSubject, "publishSubject");
        i.e(callIsStartedSubject, "callIsStartedSubject");
        i.e(scheduler, "scheduler");
        this.publishSubject = publishSubject;
        this.callIsStartedSubject = callIsStartedSubject;
        this.scheduler = scheduler;
    }

    @Override // app.usecase.FlowableUseCase
    public p_2 execute(FlowableUseCase.FlowableArgs flowableArgs) {
        i.e((CallReadyArgs) flowableArgs, "args");
        // first emitted item, or Unit by default
        p_2 single = new l<>(this.publishSubject, 0L, m.a).h(new CallReadyConsumer<>(this)).q(this.scheduler);
        i.d(single, "publishSubject\n         …  .subscribeOn(scheduler)");
        return single;
    }
}
