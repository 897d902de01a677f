/*
 * Builds the update stream for a (User, access token) pair: a one-shot backend fetch followed by a
 * session poll for that user, both subscribed on the given scheduler. TicketUpdatesUseCase uses it
 * in flatMapObservable and folds its items with scan.
 */
package app.garvavo.profile;

import app.model.User;
import app.garvavo.remote.api.StatusPollingApi;
import app.garvavo.remote.api.GarvavoBackendHelper;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TicketUpdateSourcesMapper<T, R> implements Function {

    public final Scheduler scheduler;
    public final StatusPollingApi ticketWsHelper;
    public final GarvavoBackendHelper garvavoBackendHelper;

    public TicketUpdateSourcesMapper(GarvavoBackendHelper garvavoBackendHelper, Scheduler scheduler, StatusPollingApi statusPollingApi) {
        this.garvavoBackendHelper = garvavoBackendHelper;
        this.scheduler = scheduler;
        this.ticketWsHelper = statusPollingApi;
    }

    @Override
    public Object apply(Object obj) {
        // The array order sets the concat order, so index 0 is emitted first.
        ObservableSource[] sources = new ObservableSource[2];
        Pair pair = (Pair) obj;
        User user = (User) pair.getFirst();
        String str = (String) pair.getSecond();
        sources[0] = this.garvavoBackendHelper.fetchCurrentUser().toObservable().subscribeOn(this.scheduler);
        StatusPollingApi statusPollingApi = this.ticketWsHelper;
        Intrinsics.checkNotNullExpressionValue(str, "accessToken");
        sources[1] = statusPollingApi.pollSession(str, user.id).subscribeOn(this.scheduler);
        // concatArray subscribes the poll only after the fetch completes, so the poll never starts
        // if the fetch fails. For example, the fetch emits one item, and all poll items follow it.
        return Observable.concatArray(sources);
    }
}
