/*
 * Forwards each countdown value from ChatPresenter's timer to the view's setLastReadTime, reaching
 * the view through ChatPresenter.viewOf; start builds one per countdown.
 */
package app.chat.presenter;

import u.s.c.i;

public final class TimeLeftConsumer<T> implements io.reactivex.rxjava3.functions.Consumer {
    
    public final ChatPresenter presenter;

    @Override
    public void accept(Object value) {
        Long timeLeftSec = (Long) value;
        ChatCallbacks view = ChatPresenter.viewOf(presenter);
        i.d(timeLeftSec, "timeLeftSec");
        view.setLastReadTime(timeLeftSec);
    }
    
    public TimeLeftConsumer(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
