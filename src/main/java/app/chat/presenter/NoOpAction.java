/*
 * Do-nothing Rx action, the completion callback when ChatPresenter marks a message read.
 */
package app.chat.presenter;

public final class NoOpAction implements io.reactivex.rxjava3.functions.Action {
    
    public static final NoOpAction INSTANCE = new NoOpAction();
    
    @Override
    public final void run() {
    }
}
