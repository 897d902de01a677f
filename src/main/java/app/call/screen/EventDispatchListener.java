/*
 * Rx consumer that forwards call state events to a CallPresenter's event handling; kinds 0, 1 and
 * 2 all behave the same.
 */
package app.call.screen;

import app.call.model.CallState;

public final class EventDispatchListener<T> implements io.reactivex.rxjava3.functions.Consumer<CallState> {
    public final int kind;
    /**
     * Held as Object and cast on every accept, so it must be a CallPresenter.
     */
    public final Object presenter;

    public EventDispatchListener(int kind, Object presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(CallState event) {
        int kind = this.kind;
        // Each accepted kind passes a non-null event to CallPresenter.access$handleEvent, which
        // lets separate subscriptions feed one handler.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                } else if (event != null) {
                    CallPresenter.access$handleEvent((CallPresenter) this.presenter, event);
                } else {
                    throw null;
                }
            } else if (event != null) {
                CallPresenter.access$handleEvent((CallPresenter) this.presenter, event);
            } else {
                throw null;
            }
        } else if (event != null) {
            CallPresenter.access$handleEvent((CallPresenter) this.presenter, event);
        } else {
            throw null;
        }
    }
}
