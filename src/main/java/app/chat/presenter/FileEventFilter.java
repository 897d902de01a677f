package app.chat.presenter;

import app.call.model.CallEvent;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Passes only ended call events. The room is filtered separately before this.
 */
public final class FileEventFilter<T> implements Predicate {

    public static final FileEventFilter INSTANCE;
    
    @Override
    public boolean test(Object value) {
        return (CallEvent) value instanceof CallEvent.Ended;
    }
    
    static {
        FileEventFilter filter = new FileEventFilter<>();
        INSTANCE = filter;
    }
}
