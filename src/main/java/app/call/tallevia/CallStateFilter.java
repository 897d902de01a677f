/*
 * Maps a telephony CallState to true when it is neither RINGING nor IN_CALL, so every other state,
 * null included, yields true.
 */
package app.call.tallevia;

import app.call.telephony.CallState;

public final class CallStateFilter<T, R> implements io.reactivex.rxjava3.functions.Function {
    public static final CallStateFilter INSTANCE = new CallStateFilter<>();

    @Override
    public Object apply(Object value) {
        final CallState state = (CallState) value;
        return !(CallState.RINGING == state || CallState.IN_CALL == state);
    }
}
