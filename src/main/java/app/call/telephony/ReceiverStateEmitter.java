package app.call.telephony;

import s.b.q.b.k;

/**
 * Forwards every mapped CallState, including UNDEF, to the wrapped emitter.
 */
public final class ReceiverStateEmitter extends PhoneStateReceiver {
    public final k emitter;

    public ReceiverStateEmitter(k emitter) {
        this.emitter = emitter;
    }

    @Override
    protected void emitCallState(CallState callState) {
        ((s.b.q.f.e.e.e.a) emitter).b(callState);
    }
}
