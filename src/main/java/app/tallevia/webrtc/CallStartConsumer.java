/*
 * Saves the subscription of JoinCompletionMapper's one-second wait into the WebRtcHelper's
 * callDisposable; StreamFilterTask disposes that field when a participant list arrives.
 */
package app.tallevia.webrtc;

public final class CallStartConsumer<T> implements io.reactivex.rxjava3.functions.Consumer {
    public final JoinCompletionMapper owner;

    @Override
    public void accept(Object value) {
        final io.reactivex.rxjava3.disposables.Disposable disposable = (io.reactivex.rxjava3.disposables.Disposable) value;
        owner.owner.callDisposable = disposable;
    }

    public CallStartConsumer(JoinCompletionMapper owner) {
        this.owner = owner;
    }
}
