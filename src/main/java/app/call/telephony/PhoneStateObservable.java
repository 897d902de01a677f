/*
 * Creates a Single that resolves to the current CallState: on subscription it registers a
 * PhoneStateEmitterListener with the TelephonyManager from the PhoneStateSource, and the first
 * call-state callback, which Android delivers on registration, becomes the result.
 */
package app.call.telephony;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class PhoneStateObservable implements SingleOnSubscribe<CallState> {

    public final PhoneStateSource holder;

    public PhoneStateObservable(PhoneStateSource holder) {
        this.holder = holder;
    }

    /**
     * The listener is removed once the single value is emitted or the subscriber disposes.
     */
    @Override
    public final void subscribe(SingleEmitter<CallState> emitter) {
        final TelephonyManager telephony = holder.getTelephony();
        final PhoneStateEmitterListener listener = new PhoneStateEmitterListener(emitter);
        telephony.listen(listener,
                PhoneStateListener.LISTEN_CALL_STATE);
        // Passing LISTEN_NONE with the same listener instance stops its updates.
        emitter.setCancellable(() -> telephony.listen(listener, PhoneStateListener.LISTEN_NONE));
    }
}
