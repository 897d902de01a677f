package app.call.screen;

import app.main.rtc.model.SessionEvent;

import io.reactivex.rxjava3.functions.Predicate;

public final class CallEventFilter<T> implements Predicate<SessionEvent> {
    public static final CallEventFilter INSTANCE = new CallEventFilter();

    @Override
    public boolean test(SessionEvent event) {
        if ((event instanceof SessionEvent.Disconnected) || (event instanceof SessionEvent.Error)) {
            return true;
        } else {
            return false;
        }
    }
}
