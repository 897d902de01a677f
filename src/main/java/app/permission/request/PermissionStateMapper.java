/*
 * Maps each permission name to the store write of RequestState.REQUESTED for it.
 * RequestPermissionsCompletable flat-maps its list through this class so that every permission is
 * marked as requested.
 */
package app.permission.request;

import app.permission.RequestState;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionStateMapper<T, R> implements Function {
    public final RequestPermissionsCompletable useCase;

    public PermissionStateMapper(RequestPermissionsCompletable requestPermissionsCompletable) {
        this.useCase = requestPermissionsCompletable;
    }

    @Override
    public Object apply(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullExpressionValue(str, "permission");
        return this.useCase.permissionsStateProvider.put(RequestState.REQUESTED, str);
    }
}
