/*
 * Adapts a telephony PhoneStateListener to an RxJava SingleEmitter, mapping each call-state
 * callback to a CallState and emitting it as the Single's result.
 */
package app.call.telephony;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import io.reactivex.rxjava3.core.SingleEmitter;

public final class PhoneStateEmitterListener extends PhoneStateListener {
    public final SingleEmitter emitter;

    public PhoneStateEmitterListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        // A Single succeeds only once, so only the first callback reaches the subscriber; the
        // phone number argument is not used.
        emitter.onSuccess(callStateFromConst(state));
    }

    /**
     * Maps TelephonyManager call-state constants; any unrecognized value yields UNDEF.
     */
    private static CallState callStateFromConst(int state) {
        CallState callState;
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                callState = CallState.IDLE;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                callState = CallState.IN_CALL;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                callState = CallState.RINGING;
                break;
            default:
                callState = CallState.UNDEF;
                break;
        }
        return callState;
    }

}
