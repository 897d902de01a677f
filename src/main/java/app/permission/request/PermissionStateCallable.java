/*
 * Defers the runtime lookup of one permission's status: getChat is called on the use case's
 * ChatCache only when call runs, so Single.fromCallable evaluates it again on each subscription.
 */
package app.permission.request;

import java.util.concurrent.Callable;

public final class PermissionStateCallable<V> implements Callable {
    public final String permission;
    public final RequestPermissionsUseCase useCase;

    public PermissionStateCallable(RequestPermissionsUseCase requestPermissionsUseCase, String str) {
        this.useCase = requestPermissionsUseCase;
        this.permission = str;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return this.useCase.runtimePermissionsManager.getChat(this.permission);
    }
}
