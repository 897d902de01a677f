/*
 * View contract for call-screen controls: sharing, ending or hanging up the call, and switching
 * mute, video and speaker.
 */
package app.call.screen2;

import app.ui.base.LogoutView;

public interface CallScreenView extends LogoutView<CallVideoView> {

    void share();

    void endCall();

    void setMuted(boolean muted);

    void setVideoEnabled(boolean enabled);

    void setSpeakerOn(boolean isOn);

    void hangUp();
}
