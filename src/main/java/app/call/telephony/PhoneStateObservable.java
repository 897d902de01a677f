package app.call.telephony;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Each subscription attaches a new listener to TelephonyManager for call state changes only.
 */
public final class PhoneStateObservable implements SingleOnSubscribe<CallState> {

    public final PhoneStateSource holder;

    public PhoneStateObservable(PhoneStateSource holder) {
        this.holder = holder;
    }

    /**
     * The listener is never removed here, so it keeps emitting after the subscriber is gone.
     */
    @Override
    public final void subscribe(SingleEmitter<CallState> emitter) {
        holder.getTelephony().listen(new PhoneStateEmitterListener(emitter),
                PhoneStateListener.LISTEN_CALL_STATE);
    }
}
