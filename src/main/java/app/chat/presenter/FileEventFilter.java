/*
 * Rx predicate that keeps only CallState.Ended values, shared through INSTANCE;
 * ChatPresenter.start applies it after the session check on call events.
 */
package app.chat.presenter;

import app.call.model.CallState;

import io.reactivex.rxjava3.functions.Predicate;

public final class FileEventFilter<T> implements Predicate {

    public static final FileEventFilter INSTANCE;
    
    @Override
    public boolean test(Object value) {
        return (CallState) value instanceof CallState.Ended;
    }
    
    static {
        FileEventFilter filter = new FileEventFilter<>();
        INSTANCE = filter;
    }
}
