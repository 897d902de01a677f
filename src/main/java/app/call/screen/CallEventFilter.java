/*
 * Stateless Rx predicate, shared through INSTANCE, that passes only call states marking a call's
 * end.
 */
package app.call.screen;

import app.call.model.CallState;

import io.reactivex.rxjava3.functions.Predicate;

public final class CallEventFilter<T> implements Predicate<CallState> {
    public static final CallEventFilter INSTANCE = new CallEventFilter();

    @Override
    public boolean test(CallState event) {
        // A null event fails both instanceof checks, so it is filtered out like any other state.
        if ((event instanceof CallState.Disconnected) || (event instanceof CallState.Error)) {
            return true;
        } else {
            return false;
        }
    }
}
