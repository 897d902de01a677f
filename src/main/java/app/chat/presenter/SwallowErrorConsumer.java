/*
 * Casts each received error to Throwable and discards it; ChatPresenter uses it for the combined
 * ticket and call-state stream, which then ends.
 */
package app.chat.presenter;

public final class SwallowErrorConsumer<T> implements io.reactivex.rxjava3.functions.Consumer {
    
    public static final SwallowErrorConsumer INSTANCE;

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
    }
    
    static {
        SwallowErrorConsumer consumer = new SwallowErrorConsumer<>();
        INSTANCE = consumer;
    }
}
