package app.call.screen;

import app.call.usecase.CallInfo;

import u.s.c.j;

public final class CallInfoSupplier extends j implements u.s.b.a<CallInfo> {
    public final CallPresenter.CallState state;

    public CallInfoSupplier(CallPresenter.CallState callState) {
        super(0);
        this.state = callState;
    }

    @Override
    public CallInfo invoke() {
        return this.state.callInfo;
    }
}
