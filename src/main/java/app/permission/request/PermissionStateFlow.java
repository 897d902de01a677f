/*
 * Builds, for one permission, a Single that resolves its PermissionAction and persists a grant.
 * The runtime status from PermissionStateCallable is zipped with the stored RequestState.
 * PermissionActionMapper turns that pair into (permission, action). PermissionGrantFunction,
 * applied through CompletableMapper, writes GRANTED to the store when the action is GRANTED.
 * RequestPermissionsUseCase uses one instance of this class as its mapper for each permission.
 */
package app.permission.request;

import java.util.Objects;

import app.permission.RequestState;
import app.usecase.impl.CompletableMapper;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionStateFlow<T, R> implements Function {
    public final RequestPermissionsUseCase useCase;

    public PermissionStateFlow(RequestPermissionsUseCase requestPermissionsUseCase) {
        this.useCase = requestPermissionsUseCase;
    }

    @Override
    public Object apply(Object obj) {
        String str = (String) obj;
        RequestPermissionsUseCase requestPermissionsUseCase = this.useCase;
        Intrinsics.checkNotNullExpressionValue(str, "it");
        // Fails fast with NullPointerException before any Single is built if the use case is null.
        Objects.requireNonNull(requestPermissionsUseCase);
        Single permissionStatus = Single.fromCallable(new PermissionStateCallable<>(requestPermissionsUseCase, str));
        Intrinsics.checkNotNullExpressionValue(permissionStatus, "Single.fromCallable { ru…issionState(permission) }");
        // A permission with nothing stored counts as NOT_REQUESTED, which with a Pending status
        // maps to REQUEST.
        Single<RequestState> requestState = requestPermissionsUseCase.permissionsStateProvider.get(str).defaultIfEmpty(RequestState.NOT_REQUESTED);
        Intrinsics.checkNotNullExpressionValue(requestState, "permissionsStateProvider…questState.NOT_REQUESTED)");
        Intrinsics.checkNotNullParameter(permissionStatus, "s1");
        Intrinsics.checkNotNullParameter(requestState, "s2");
        // pairs the runtime status with the stored request state
        BiFunction<Object, RequestState, Pair<Object, RequestState>> zipper = (status, state) -> new Pair<>(status, state);
        // Both sources are subscribed together; if either one errors, the zip errors and no action
        // is produced.
        Single zipped = Single.zipArray(Functions.toFunction(zipper), permissionStatus, requestState);
        Intrinsics.checkNotNullExpressionValue(zipped, "Single.zip(s1, s2, BiFun…n { t, u -> Pair(t, u) })");
        Single actions = zipped.map(new PermissionActionMapper<>(str));
        Intrinsics.checkNotNullExpressionValue(actions, "Singles.zip(\n           …rmission, it) }\n        }");
        PermissionGrantFunction grantFunction = new PermissionGrantFunction(requestPermissionsUseCase);
        Intrinsics.checkNotNullParameter(actions, "$this$runOnNext");
        Intrinsics.checkNotNullParameter(grantFunction, "act");
        // The grant write is chained after the mapping, so it runs only once an action has been
        // resolved.
        Single result = actions.flatMap(new CompletableMapper<>(grantFunction));
        Intrinsics.checkNotNullExpressionValue(result, "Singles.zip(\n           ….complete()\n            }");
        return result;
    }
}
