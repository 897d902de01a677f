/*
 * Actions a call screen can trigger, from answering or declining through reconnecting to joining
 * or leaving a session, built on LogoutView typed to CallView.
 */
package app.call.screen;

import app.ui.base.LogoutView;

public interface CallScreenActions extends LogoutView<CallView> {

    void acceptCall();

    void declineCall();

    void endCall();

    void retryCall();

    void dismissCall();

    void cancelJoinSession();

    void onCallAnswered();

    void onCallEnded();

    void reconnectCall();

    void leaveOnBackground();

    void joinSession();
}
