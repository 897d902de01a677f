package app.call.screen;

import u.m;

public final class CallAnswerListener<T> implements s.b.q.e.f<m> {
    public final int kind;
    public final Object presenter;

    public CallAnswerListener(int kind, Object presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void d(m unit) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((CallPresenter) this.presenter).onCallConnected();
                return;
            }
            throw null;
        }
        CallPresenter callPresenter = (CallPresenter) this.presenter;
        callPresenter.notificationRouter.onError(callPresenter.getCallInfo());
        callPresenter.globalRouter.setCameraEnabled(true);
    }
}
