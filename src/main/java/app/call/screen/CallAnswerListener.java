/*
 * Rx consumer of Unit signals that reacts on a CallPresenter, with the integer kind choosing which
 * reaction runs.
 */
package app.call.screen;

import kotlin.Unit;

public final class CallAnswerListener<T> implements io.reactivex.rxjava3.functions.Consumer<Unit> {
    public final int kind;
    /**
     * Held as Object and cast on every accept, so it must be a CallPresenter or accept fails with
     * ClassCastException.
     */
    public final Object presenter;

    public CallAnswerListener(int kind, Object presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Unit unit) {
        int kind = this.kind;
        // Kind 1 tells the presenter the call connected; kind 0 reports an error for the
        // presenter's current call info and then re-enables the camera.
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
