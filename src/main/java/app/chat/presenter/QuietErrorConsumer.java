/*
 * Casts each received error to Throwable and discards it; ChatPresenter passes it for countdown
 * failures, so those are neither logged nor shown.
 */
package app.chat.presenter;

public final class QuietErrorConsumer<T> implements io.reactivex.rxjava3.functions.Consumer {
    
    public static final QuietErrorConsumer INSTANCE;
    
    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
    }
    
    static {
        QuietErrorConsumer consumer = new QuietErrorConsumer<>();
        INSTANCE = consumer;
    }
}
