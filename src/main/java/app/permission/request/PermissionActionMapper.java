/*
 * Turns a (RequestStatus, RequestState) pair into a (permission, PermissionAction) pair for the
 * permission given at construction. It throws UnexpectedAppStateException when the combination has
 * no mapping.
 */
package app.permission.request;

import app.permission.RequestState;
import app.permission.RequestStatus;
import app.timeout.UnexpectedAppStateException;
import io.reactivex.rxjava3.functions.Function;
import kotlin.Pair;

public final class PermissionActionMapper<T, R> implements Function {
    public final String permission;

    public PermissionActionMapper(String str) {
        this.permission = str;
    }

    @Override
    public Object apply(Object obj) throws UnexpectedAppStateException {
        Pair resultPair = (Pair) obj;
        RequestStatus status = (RequestStatus) resultPair.getFirst();
        RequestState state = (RequestState) resultPair.getSecond();
        // Idle maps to GRANTED and Done maps to EXPLAIN, whatever the state. Pending with
        // REQUESTED gives EXPLAIN_BLOCKED, and Pending with NOT_REQUESTED or GRANTED gives
        // REQUEST. For example, a permission with nothing stored arrives as NOT_REQUESTED and
        // yields REQUEST.
        PermissionAction permissionAction = RequestStatus.Idle.INSTANCE.equals(status) ? PermissionAction.GRANTED : RequestStatus.Done.INSTANCE.equals(status) ? PermissionAction.EXPLAIN : RequestStatus.Pending.INSTANCE.equals(status) && state == RequestState.REQUESTED ? PermissionAction.EXPLAIN_BLOCKED : (RequestStatus.Pending.INSTANCE.equals(status) && (state == RequestState.NOT_REQUESTED || state == RequestState.GRANTED)) ? PermissionAction.REQUEST : null;
        if (permissionAction != null) {
            return new Pair<>(this.permission, permissionAction);
        }
        throw new UnexpectedAppStateException("Unhendled permission actions case");
    }
}
