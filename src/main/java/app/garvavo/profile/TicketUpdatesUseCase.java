/*
 * Keeps one shared, accumulated view of the user's tickets in three categories: canceled, past and
 * upcoming. The chain is built once in the constructor. The user and token are zipped and passed
 * to TicketUpdateSourcesMapper, errors are unwrapped by ErrorPassthroughMapper, and each emission
 * is folded into the state by moveEntries. replay and refCount let every caller of execute share
 * one upstream connection and receive the latest state on subscribing.
 */
package app.garvavo.profile;

import app.model.Ticket;
import app.model.Tickets;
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
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class TicketUpdatesUseCase implements SingleUseCase<SingleUseCase.SingleArgs, Tickets> {

    /**
     * Shared, cached stream; execute returns this same instance on every call.
     */
    public final Observable<Tickets> ticketsObservable;

    public TicketUpdatesUseCase(Scheduler scheduler, GarvavoBackendHelper garvavoBackendHelper, FlowableUseCase<GetUserProfileAction.GetUserProfileArgs, User> getUserAction,
        StatusPollingApi ticketWsHelper, StringStore accessTokenProvider) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(garvavoBackendHelper, "garvavoBackendHelper");
        Intrinsics.checkNotNullParameter(getUserAction, "getUserAction");
        Intrinsics.checkNotNullParameter(ticketWsHelper, "ticketWsHelper");
        Intrinsics.checkNotNullParameter(accessTokenProvider, "accessTokenProvider");
        // onErrorResumeNext does not recover: it only replaces a composite error with its first
        // inner exception, and the stream still terminates.
        ticketsObservable = Single.zip(getUserAction.execute(new GetUserProfileAction.GetUserProfileArgs(null, false, 3)),
            accessTokenProvider.get().toSingle(), (user, accessToken) -> new Pair<>(user, accessToken))
                .subscribeOn(scheduler)
                    .flatMapObservable(new TicketUpdateSourcesMapper<>(garvavoBackendHelper, scheduler, ticketWsHelper))
                        .onErrorResumeNext(ErrorPassthroughMapper.INSTANCE)
                            // Each new emission moves its tickets into their category of the accumulated state
                            .scan(new BiFunction<Tickets, Tickets, Tickets>() {
            @Override
            public Tickets apply(Tickets first, Tickets second) {
                // The first emission becomes the accumulator unchanged, and later ones are merged
                // into that same object, which is mutated and re-emitted, so subscribers see one
                // shared instance. Order matters when an id appears in several categories of one
                // update: upcoming is applied last and wins, so id 3 in both canceled and upcoming
                // ends up only in upcoming.
                moveEntries(second.canceled, first.canceled, first.past, first.upcoming);
                moveEntries(second.past, first.past, first.canceled, first.upcoming);
                moveEntries(second.upcoming, first.upcoming, first.canceled, first.past);
                return first;
            }
        }).replay(1).refCount(1, 2, TimeUnit.SECONDS, Schedulers.computation());
    }

    @Override
    public Observable<Tickets> execute(SingleArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        Observable<Tickets> observable = this.ticketsObservable;
        Intrinsics.checkNotNullExpressionValue(observable, "observable");
        return observable;
    }


    /**
     * Copies every entry of map into map2 and removes the same key from each of maps, so each
     * moved id ends up in exactly one of the three state maps. For example, id 7 held in upcoming
     * and then reported as past is put into past and removed from canceled and upcoming.
     */
    private final void moveEntries(Map<Integer, Ticket> map, Map<Integer, Ticket> map2, Map<Integer, Ticket>... maps) {
        for (Map.Entry<Integer, Ticket> entry: map.entrySet()) {
            int intValue = entry.getKey();
            Ticket value = entry.getValue();
            map2.put(intValue, value);
            for (Map<Integer, Ticket> map3 : maps) {
                map3.remove(Integer.valueOf(intValue));
            }
        }
    }
}
