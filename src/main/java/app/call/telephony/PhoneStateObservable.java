package app.call.telephony;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import s.b.q.b.q_2;
import s.b.q.b.s_2;

/**
 * Each subscription attaches a new listener to TelephonyManager for call state changes only.
 */
public final class PhoneStateObservable implements s_2<CallState> {

    public final PhoneStateSource holder;

    public PhoneStateObservable(PhoneStateSource holder) {
        this.holder = holder;
    }

    /**
     * The listener is never removed here, so it keeps emitting after the subscriber is gone.
     */
    @Override
    public final void a(q_2<CallState> emitter) {
        ((TelephonyManager) holder.telephony.getValue()).listen(new PhoneStateEmitterListener(emitter),
                PhoneStateListener.LISTEN_CALL_STATE);
    }
}
