/*
 * Forwards each CallState decoded from a broadcast to an ObservableEmitter via onNext; it never
 * completes or errors the stream.
 */
package app.call.telephony;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class ReceiverStateEmitter extends PhoneStateReceiver {
    public final ObservableEmitter emitter;

    public ReceiverStateEmitter(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    protected void emitCallState(CallState callState) {
        emitter.onNext(callState);
    }
}
