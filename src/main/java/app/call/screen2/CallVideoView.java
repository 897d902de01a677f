/*
 * MVP view contract for rendering a call: it takes local and remote WebRTC video tracks, call
 * details and the unread count, and switches mic, camera, speaker, video visibility and loading
 * state.
 */
package app.call.screen2;

import app.call.usecase.CallInfo;
import app.mvp.MvpView;

import org.webrtc.VideoTrack;

public interface CallVideoView extends MvpView {

    void setLocalVideo(VideoTrack video);

    void setRemoteVideo(VideoTrack video);

    void showUnreadCount(int unread);

    void showCallScreen();

    void showCallInfo(CallInfo callInfo);

    void setMicEnabled(boolean enabled);

    void setCameraEnabled(boolean enabled);

    void setVideoVisible(boolean visible);

    void setSpeakerEnabled(boolean enabled);

    void reset();

    void setLoading(boolean loading);

    void setVideoOn(boolean videoOn);
}
