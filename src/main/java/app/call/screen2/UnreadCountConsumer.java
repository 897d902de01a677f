/*
 * RxJava consumer that unboxes each Integer unread count and passes it to showUnreadCount on the
 * view that CallPresenter.requireUiOf returns for the presenter.
 */
package app.call.screen2;

import io.reactivex.rxjava3.functions.Consumer;

public final class UnreadCountConsumer<T> implements Consumer {
    public final CallPresenter presenter;

    public UnreadCountConsumer(CallPresenter callPresenter) {
        this.presenter = callPresenter;
    }

    @Override
    public final void accept(Object obj) {
        int intValue = (Integer) obj;
        CallPresenter.requireUiOf(this.presenter).showUnreadCount(intValue);
    }
}
