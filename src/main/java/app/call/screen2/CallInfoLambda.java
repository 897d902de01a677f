package app.call.screen2;

import app.call.usecase.CallInfo;

import u.s.b.a;
import u.s.c.j;

/**
 * Supplies the CallInfo from the arguments for the lazy value.
 */
public final class CallInfoLambda extends j implements a<CallInfo> {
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
