/*
 * Base broadcast receiver that turns a phone-state intent into a CallState and hands it to the
 * subclass through emitCallState.
 */
package app.call.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

public abstract class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no extras or no EXTRA_STATE the state stays null, none of the equals checks match,
        // and UNDEF is emitted.
        String state = null;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            state = extras.getString(TelephonyManager.EXTRA_STATE);
        }

        CallState callState;
        // The constants are the receivers of equals, so a null state needs no separate check.
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            callState = CallState.IDLE;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            callState = CallState.IN_CALL;
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            callState = CallState.RINGING;
        } else {
            callState = CallState.UNDEF;
        }
        emitCallState(callState);
    }

    protected abstract void emitCallState(CallState callState);
}
