/*
 * Marks a list of permissions as requested and then hands the list to the ChatCache. Each
 * permission is written as RequestState.REQUESTED through PermissionStateMapper, and the writes
 * run concurrently on the injected scheduler. Once all of them complete, RequestPermissionsAction
 * calls cacheChats on the Android main thread. The stored REQUESTED state is what later lets
 * PermissionActionMapper return EXPLAIN_BLOCKED for a permission that is still pending.
 */
package app.permission.request;

import java.util.List;

import app.cache.ChatCache;
import app.permission.RequestState;
import app.service.store.Store;
import app.usecase.CompletableUseCase;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import kotlin.jvm.internal.Intrinsics;

public final class RequestPermissionsCompletable implements CompletableUseCase {
    public static final class Args extends CompletableArgs {
        public final List<String> permissions;

        public Args(List<String> permissions) {
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            this.permissions = permissions;
        }
    }

    public final ChatCache runtimePermissionsManager;
    public final Store<RequestState> permissionsStateProvider;
    public final Scheduler scheduler;

    public RequestPermissionsCompletable(
            ChatCache runtimePermissionsManager,
            Store<RequestState> permissionsStateProvider,
            Scheduler scheduler
    ) {
        Intrinsics.checkNotNullParameter(runtimePermissionsManager, "runtimePermissionsManager");
        Intrinsics.checkNotNullParameter(permissionsStateProvider, "permissionsStateProvider");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");

        this.runtimePermissionsManager = runtimePermissionsManager;
        this.permissionsStateProvider = permissionsStateProvider;
        this.scheduler = scheduler;
    }

    @Override
    public Completable execute(CompletableUseCase.CompletableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        Args val = (Args) args;
        Observable<String> flow = Observable.fromIterable(val.permissions);
        PermissionStateMapper mapper = new PermissionStateMapper<>(this);
        // With delayErrors set to false, the first failed write cancels the rest and errors the
        // Completable, so doOnComplete never runs. An empty list completes at once, and cacheChats
        // still receives the empty list.
        Completable setPendingRequestState = new ObservableFlatMapCompletableCompletable<>(flow, mapper, false)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new RequestPermissionsAction(this, val));
        Intrinsics.checkNotNullExpressionValue(setPendingRequestState, "Observable.fromIterable(…ermissions)\n            }");
        return setPendingRequestState;
    }
}
