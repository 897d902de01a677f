/*
 * Completion action that passes the requested permission list to the ChatCache through cacheChats.
 * RequestPermissionsCompletable runs it after every REQUESTED write has finished.
 */
package app.permission.request;

import io.reactivex.rxjava3.functions.Action;

public final class RequestPermissionsAction implements Action {
    public final RequestPermissionsCompletable.Args args;
    public final RequestPermissionsCompletable useCase;

    public RequestPermissionsAction(RequestPermissionsCompletable requestPermissionsCompletable, RequestPermissionsCompletable.Args args) {
        this.useCase = requestPermissionsCompletable;
        this.args = args;
    }

    @Override
    public final void run() {
        this.useCase.runtimePermissionsManager.cacheChats(this.args.permissions);
    }
}
