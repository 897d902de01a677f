/*
 * Opens a live session for one ticket. The current user and the access token are loaded together
 * and handed to TicketSessionMapper, which merges a status poll with a one-off backend fetch of
 * the ticket. The fetch is built here but subscribed only after login is reported. Its Disposable
 * is kept in a per-call AtomicReference so that an incoming update can cancel it. The work is
 * subscribed on and observed on the injected scheduler.
 */
package app.garvavo.profile;

import app.model.User;
import app.service.store.StringStore;
import app.garvavo.account.GetUserProfileAction;
import app.garvavo.remote.api.StatusPollingApi;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.usecase.FlowableUseCase;
import app.usecase.SingleUseCase;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReference;

public final class StartTicketSessionUseCase implements SingleUseCase {

    public static final class StartTicketSessionArgs extends SingleArgs {

        public final int ticketId;

        public StartTicketSessionArgs(int ticketId) {
            this.ticketId = ticketId;
        }
    }

    public final GarvavoBackendHelper garvavoBackendHelper;
    public final StatusPollingApi ticketWsHelper;
    public final StringStore accessTokenProvider;
    public final Scheduler scheduler;
    /**
     * Source of the User whose id keys the status poll.
     */
    public final FlowableUseCase<GetUserProfileAction.GetUserProfileArgs, User> getUserAction;

    public StartTicketSessionUseCase(GarvavoBackendHelper garvavoBackendHelper, StatusPollingApi ticketWsHelper, StringStore accessTokenProvider,
        FlowableUseCase<GetUserProfileAction.GetUserProfileArgs, User> getUserAction, Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        Intrinsics.checkNotNullParameter(ticketWsHelper, "ticketWsHelper");
        Intrinsics.checkNotNullParameter(accessTokenProvider, "accessTokenProvider");
        Intrinsics.checkNotNullParameter(getUserAction, "getUserAction");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.garvavoBackendHelper = garvavoBackendHelper;
        this.ticketWsHelper = ticketWsHelper;
        this.accessTokenProvider = accessTokenProvider;
        this.getUserAction = getUserAction;
        this.scheduler = scheduler;
    }

    @Override
    public Observable execute(SingleArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // Created fresh on each execute call and shared only by StoreDisposableConsumer and
        // TicketSessionMapper, so separate executions never share it.
        AtomicReference<Disposable> disposableRef = new AtomicReference();
        // Building this Single does not start the request; doOnSubscribe records its Disposable
        // only once the mapper's merge subscribes to it.
        Single sessionSource = garvavoBackendHelper.fetchDoctor(((StartTicketSessionArgs) args).ticketId)
            .doOnSubscribe(new StoreDisposableConsumer<>(disposableRef));
        // zip waits for both the user and the token, and if either fails the session fails before
        // polling begins. observeOn runs the mapper on the scheduler, and subscribeOn starts both
        // upstream requests there.
        return Single.zip(getUserAction.execute(new GetUserProfileAction.GetUserProfileArgs(null, false, 3)), accessTokenProvider.get().toSingle(),
                (user, accessToken) -> new Pair<>(user, accessToken))
            .observeOn(scheduler)
            .flatMapObservable(new TicketSessionMapper<>(this, (StartTicketSessionArgs) args, sessionSource, disposableRef))
                .subscribeOn(scheduler);
    }
}
