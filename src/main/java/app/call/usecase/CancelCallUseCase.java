/*
 * Cancels a call in three steps: it pushes CallState.Empty to the call state observer, reads the
 * session token, then sends the ticket id with that token through CancelCallMapper. The state
 * reset runs before the token check, so the state is emptied even when the cancel later fails. The
 * whole chain starts on the injected scheduler when subscribed.
 */
package app.call.usecase;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleError;

import app.model.CallState;
import app.service.store.StringStore;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.timeout.UnexpectedAppStateException;
import app.usecase.CompletableUseCase;

import u.s.c.i;

public final class CancelCallUseCase implements CompletableUseCase {
    public final Observer<CallState> callIsStartedSubject;
    public final Scheduler scheduler;
    public final StringStore sessionTokenProvider;
    public final GarvavoBackendHelper garvavoBackendHelper;

    public static final class CancelCallArgs extends CompletableUseCase.CompletableArgs {
        public final String ticketId;

        public CancelCallArgs(String ticketId) {
            i.e(ticketId, "ticketId");
            this.ticketId = ticketId;
        }
    }

    public CancelCallUseCase(StringStore sessionTokenProvider, GarvavoBackendHelper garvavoBackendHelper, Observer<CallState> callIsStartedSubject, Scheduler scheduler) {
        i.e(sessionTokenProvider, "sessionTokenProvider");
        i.e(garvavoBackendHelper, "garvavoBackendHelper");
        i.e(callIsStartedSubject, "callIsStartedSubject");
        i.e(scheduler, "scheduler");
        this.sessionTokenProvider = sessionTokenProvider;
        this.garvavoBackendHelper = garvavoBackendHelper;
        this.callIsStartedSubject = callIsStartedSubject;
        this.scheduler = scheduler;
    }

    @Override // app.usecase.CompletableUseCase
    public io.reactivex.rxjava3.core.Completable execute(CompletableUseCase.CompletableArgs completableArgs) {
        i.e(completableArgs, "args");
        // andThen subscribes to the token lookup only after the notifier completes. An empty token
        // store becomes an UnexpectedAppStateException error rather than a silent completion. The
        // args cast runs while execute builds the chain, so args other than CancelCallArgs throw
        // ClassCastException right away.
        io.reactivex.rxjava3.core.Completable completable = io.reactivex.rxjava3.core.Completable.fromCallable(new CallStartedNotifier<>(this)).andThen(this.sessionTokenProvider.get().switchIfEmpty(io.reactivex.rxjava3.core.Single.error(new UnexpectedAppStateException("Cancel call not authorized"))).flatMapCompletable(new CancelCallMapper<>(this, (CancelCallArgs) completableArgs))).subscribeOn(this.scheduler);
        i.d(completable, "Completable.fromCallable…  .subscribeOn(scheduler)");
        return completable;
    }
}
