package app.garvavo.auth.retry.usecase;

import app.service.store.LongStore;
import app.service.store.StringStore;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import u.s.c.i;

/**
 * Emits the given next attempt time while it lies in the future. Otherwise asks the backend to send
 * a new code and stores the destination and the next attempt time.
 */
public final class RetryFlowMapper<T, R> implements Function {
    public final RequestCodeUseCase requestUseCase;
    public final RequestCodeUseCase.RequestCodeArgs args;
    public final StringStore phoneProvider;
    public final LongStore nextTimeProvider;

    public RetryFlowMapper(
            RequestCodeUseCase requestUseCase,
            RequestCodeUseCase.RequestCodeArgs args,
            StringStore phoneProvider,
            LongStore nextTimeProvider) {
        this.requestUseCase = requestUseCase;
        this.args = args;
        this.phoneProvider = phoneProvider;
        this.nextTimeProvider = nextTimeProvider;
    }

    @Override
    public Object apply(Object obj) {
        Long nextTimeMayAttempt = (Long) obj;

        final Single result;
        // A time equal to now already counts as passed and leads to a new request.
        if ((nextTimeMayAttempt - System.currentTimeMillis()) > 0) {
            // still waiting, no new code is requested
            long time = nextTimeMayAttempt;
            RequestCodeUseCase.NextTimeToAttempt nextTime = new RequestCodeUseCase.NextTimeToAttempt(time);
            result = Single.just(nextTime);
        } else {
            // The destination is stored before the delay is chosen, so a wait is never saved for a
            // destination that was not stored.
            Single requestFlow =
                    requestUseCase
                            .garvavoBackendHelper
                            .uploadDocument(args.destination, args.context)
                            // saves the destination into the store, as the user can change it
                            .flatMap(new SendCompletionMapper<>(phoneProvider, args))
                            .map(ResendDelaySelector.INSTANCE);
            // The wait from either path turns into an absolute time and is stored, so the next
            // execute reads it as the stored time.
            result =
                    // a send limit error gives the wait time instead
                    requestFlow.onErrorReturn(ErrorToValueMapper.INSTANCE)
                            .map(DeadlineMapper.INSTANCE)
                            .flatMap(new NextTimeMapper<>(nextTimeProvider));
            i.d(result, "garvavoBackendHelper.get\u2026(NextTimeToAttempt(it)) }");
        }

        return result;
    }
}
