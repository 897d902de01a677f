/*
 * Answers whether every permission in a list is currently granted, emitting one Boolean. It hands
 * the permissions to an injected FlowableUseCase that yields (permission, PermissionAction) pairs.
 * It then reduces that list with AllGrantedPredicate, running the chain on the injected scheduler.
 */
package app.permission.request;

import java.util.List;

import app.usecase.FlowableUseCase;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionActionsUseCase implements FlowableUseCase {
    public static final class Args extends FlowableUseCase.FlowableArgs {
        public final List<String> permissions;

        public Args(List<String> permissions) {
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            this.permissions = permissions;
        }
    }

    /**
     * Typed against RequestPermissionsUseCase.Args, so execute has to rewrap its own Args into
     * that type.
     */
    public final FlowableUseCase<RequestPermissionsUseCase.Args, List<Pair<String, PermissionAction>>> permissionActions;
    public final Scheduler scheduler;

    public PermissionActionsUseCase(
            FlowableUseCase<RequestPermissionsUseCase.Args, List<Pair<String, PermissionAction>>> getPermissionActions,
            Scheduler scheduler
    ) {
        Intrinsics.checkNotNullParameter(getPermissionActions, "getPermissionActions");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");

        this.permissionActions = getPermissionActions;
        this.scheduler = scheduler;
    }

    @Override
    public Single execute(FlowableUseCase.FlowableArgs args) {
        Intrinsics.checkNotNullParameter(args, "args");
        Args val = (Args) args;
        // An empty permission list gives true, since no action differs from GRANTED. An error from
        // the injected use case, such as an unmapped status, propagates instead of a Boolean.
        Single actions = permissionActions.execute(new RequestPermissionsUseCase.Args(val.permissions))
                .map(AllGrantedPredicate.INSTANCE)
                .subscribeOn(scheduler);

        Intrinsics.checkNotNullExpressionValue(actions, "getPermissionActions(Get…  .subscribeOn(scheduler)");
        return actions;
    }
}
