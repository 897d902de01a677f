/*
 * Kotlin zero-argument function that hands out the callInfo held by a CallPresenter.CallState.
 */
package app.call.screen;

import app.call.usecase.CallInfo;

import kotlin.jvm.internal.Lambda;

public final class CallInfoSupplier extends Lambda<CallInfo> implements kotlin.jvm.functions.Function0<CallInfo> {
    public final CallPresenter.CallState state;

    public CallInfoSupplier(CallPresenter.CallState callState) {
        // Arity 0 matches Function0.
        super(0);
        this.state = callState;
    }

    @Override
    public CallInfo invoke() {
        // Reads the field when invoked rather than at construction, so it returns whatever
        // callInfo holds at that moment.
        return this.state.callInfo;
    }
}
