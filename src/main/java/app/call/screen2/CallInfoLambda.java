/*
 * Kotlin zero-argument function (arity 0 passed to Lambda) that returns the callInfo of the held
 * CallArgs, read at each invoke rather than copied at construction.
 */
package app.call.screen2;

import app.call.usecase.CallInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallInfoLambda extends Lambda<CallInfo> implements Function0<CallInfo> {
    public final CallPresenter.CallArgs args;

    public CallInfoLambda(CallPresenter.CallArgs args) {
        super(0);
        this.args = args;
    }

    @Override
    public CallInfo invoke() {
        return args.callInfo;
    }
}
