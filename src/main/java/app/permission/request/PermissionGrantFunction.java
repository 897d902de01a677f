/*
 * Kotlin function applied to each (permission, action) result. For GRANTED it returns the store
 * write of RequestState.GRANTED for that permission, so the stored state follows the runtime
 * grant.
 */
package app.permission.request;

import app.permission.RequestState;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionGrantFunction extends Lambda<Completable> implements Function1<Pair<? extends String, ? extends PermissionAction>, Completable> {
    public final RequestPermissionsUseCase useCase;

    public PermissionGrantFunction(RequestPermissionsUseCase requestPermissionsUseCase) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.useCase = requestPermissionsUseCase;
    }

    // stores GRANTED for granted permissions, completes right away otherwise
    @Override
    public Completable invoke(Pair<? extends String, ? extends PermissionAction> resultPair) {
        String permission = resultPair.getFirst();
        PermissionAction action = resultPair.getSecond();
        if (PermissionAction.GRANTED == action) {
            // The write happens only when the returned Completable is subscribed, and a store
            // error surfaces through it.
            return this.useCase.permissionsStateProvider.put(RequestState.GRANTED, permission);
        }
        Completable complete = CompletableEmpty.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(complete, "Completable.complete()");
        return complete;
    }
}
