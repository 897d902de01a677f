/*
 * Resolves the PermissionAction for each permission in a list and collects the results into one
 * list, built on the injected scheduler. Each name goes through PermissionStateFlow, which reads
 * the runtime status and stored state, maps them, and stores GRANTED for granted permissions. The
 * Singles for the individual permissions are merged and gathered into a list of the shape that
 * PermissionActionsUseCase consumes.
 */
package app.permission.request;

import java.util.List;

import app.cache.ChatCache;
import app.permission.RequestState;
import app.service.store.Store;
import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapSingle;
import io.reactivex.rxjava3.internal.operators.observable.ObservableToListSingle;
import kotlin.jvm.internal.Intrinsics;

public final class RequestPermissionsUseCase implements FlowableUseCase {
    public static final class Args extends FlowableUseCase.FlowableArgs {
        public final List<String> permissions;

        public Args(List<String> permissions) {
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            this.permissions = permissions;
        }
    }

    public final ChatCache runtimePermissionsManager;
    public final Store<RequestState> permissionsStateProvider;
    public final Scheduler scheduler;

    public RequestPermissionsUseCase(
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
    public Single execute(FlowableUseCase.FlowableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        Args val = (Args) args;
        Observable<String> flow = Observable.fromIterable(val.permissions);
        PermissionStateFlow mapper = new PermissionStateFlow<>(this);
        // The Singles are merged as they finish, so the list is in completion order and not
        // necessarily in input order. With delayErrors set to false, one failure, such as an
        // unmapped status, errors the whole result.
        ObservableFlatMapSingle actionsFlow = new ObservableFlatMapSingle<>(flow, mapper, false);
        // 16 is only the starting capacity of the collecting list; more entries still fit.
        ObjectHelper.verifyPositive(16, "capacityHint");
        Single permissionEmitter = new ObservableToListSingle<>(actionsFlow, 16)
                .subscribeOn(this.scheduler);
        Intrinsics.checkNotNullExpressionValue(permissionEmitter, "Observable.fromIterable(…  .subscribeOn(scheduler)");
        return permissionEmitter;
    }
}
