/*
 * Casts each received error to Throwable and discards it; ChatPresenter uses it when marking a
 * message read, so such failures stay invisible.
 */
package app.chat.presenter;

public final class SilentErrorConsumer<T> implements io.reactivex.rxjava3.functions.Consumer {
    
    public static final SilentErrorConsumer INSTANCE;
    
    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
    }
    
    static {
        SilentErrorConsumer consumer = new SilentErrorConsumer<>();
        INSTANCE = consumer;
    }
}
