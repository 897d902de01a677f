/*
 * Turns a (User, access token) pair into the ticket session stream. Status polling for the user
 * and ticket is merged with a backend fetch of the ticket that is held back until login. Emissions
 * are observed on the use case's scheduler, and each one triggers DisposeTicketConsumer.
 */
package app.garvavo.profile;

import app.model.User;
import app.garvavo.remote.api.StatusPollingApi;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReference;

public final class TicketSessionMapper<T, R> implements  Function {

    public final StartTicketSessionUseCase useCase;
    public final StartTicketSessionUseCase.StartTicketSessionArgs args;
    public final Single sessionSource;
    public final AtomicReference disposableRef;

    public TicketSessionMapper(StartTicketSessionUseCase useCase, StartTicketSessionUseCase.StartTicketSessionArgs args,
        Single sessionSource, AtomicReference disposableRef) {
        this.useCase = useCase;
        this.args = args;
        this.sessionSource = sessionSource;
        this.disposableRef = disposableRef;
    }

    @Override
    public Object apply(Object obj) {
        // The pair order comes from the zip in StartTicketSessionUseCase: the User first, then the
        // token String.
        Pair pair = (Pair) obj;
        User user = (User) pair.getFirst();
        String str = (String) pair.getSecond();
        // The same helper supplies both the poll and the login signal. delaySubscription
        // subscribes the fetch on the first true login value, or when that stream completes.
        StatusPollingApi statusPollingApi = useCase.ticketWsHelper;
        // A missing token fails here with a NullPointerException before any polling starts.
        Intrinsics.checkNotNullExpressionValue(str, "accessToken");
        // The ticket request waits for a reported login; every emitted ticket disposes that request
        return statusPollingApi.pollStatus(str, user.id, args.ticketId)
            .mergeWith(sessionSource.delaySubscription(useCase.ticketWsHelper.isLoggedIn().filter(BooleanTruePredicate.INSTANCE)))
                .observeOn(useCase.scheduler)
                .doOnNext(new DisposeTicketConsumer<>(this));
    }
}
