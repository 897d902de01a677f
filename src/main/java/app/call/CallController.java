/*
 * Declares the call surface: switching and reading audio and video, hanging up, joining and
 * leaving sessions, sending signals, starting a call from an Intent, showing a notification for a
 * CallSession, and publishing CallState values.
 */
package app.call;

import android.content.Intent;

import app.call.model.CallSession;
import app.call.model.CallState;

import io.reactivex.rxjava3.core.Observable;

public interface CallController {

    void setAudioEnabled(boolean enabled);

    void setVideoEnabled(boolean enabled);

    Boolean isAudioEnabled();

    Boolean isVideoEnabled();

    void hangUp();

    void joinSession(String value);

    void leaveSession(String value);

    /**
     * Emits the same CallState type that onCallUpdate accepts.
     */
    Observable<CallState> events();

    void sendSignal(String value);

    void startCall2(Intent intent, String value, boolean flag, Boolean firstOption,
            Boolean secondOption);

    void onCallUpdate(CallState callState);

    void showNotification(CallSession callSession, Intent intent, String value, boolean firstFlag,
            boolean secondFlag);
}
