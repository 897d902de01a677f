/*
 * Builds the local media for a call and releases it again. initLocalMedia creates an EGL context,
 * a microphone audio track and a camera video track from the shared PeerConnectionFactory,
 * preferring a front camera and falling back to a back one, and starts capturing. dispose2 first
 * lets the base class dispose the tracks and close the connection, then releases the capturer,
 * sources, texture helper and EGL context that initLocalMedia created. The tracks, sources and
 * capturer exist only after initLocalMedia has run.
 */
package webrtc.helper;

import android.content.Context;

import app.call.Logger2;

import org.webrtc.AudioSource;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;


public class WebRTCHelper extends PeerHelperBase {

    public Context context;

    public Logger2 logAdapter;
    public PeerConnectionFactory peerConnectionFactory;

    public VideoCapturer videoCapturer;
    public SurfaceTextureHelper surfaceTextureHelper;
    public EglBase eglBase = null;

    private AudioSource localAudioSource;
    private VideoSource localVideoSource;

    public WebRTCHelper(String callId, Context context, PeerConnectionFactory peerConnectionFactory, Logger2 logAdapter) {
        // The first argument is the participant's name, sent as clientData in joinRoom.
        super(callId, callId);
        this.context = context;
        this.label = callId;
        this.peerConnectionFactory = peerConnectionFactory;
        this.logAdapter = logAdapter;
    }


    /**
     * The flags only enable or disable the created tracks; both tracks are created and capture is
     * started either way, so a disabled camera still captures frames.
     */
    public void initLocalMedia(Boolean micEnabled, Boolean videoEnabled) {

        eglBase = EglBase.create();

        localAudioSource =
                peerConnectionFactory.createAudioSource(new MediaConstraints());
        audioTrack = peerConnectionFactory.createAudioTrack("101", localAudioSource);
        audioTrack.setEnabled(micEnabled);

        // The texture helper shares eglBase's context, which is why eglBase is created first here
        // and released last in dispose2.
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
        CameraEnumerator enumerator;

        // Camera2 is used when the device supports it, otherwise the legacy Camera1 API with
        // capture to texture turned off (false).
        if (Camera2Enumerator.isSupported(this.context)) {
            enumerator = new Camera2Enumerator(this.context);
        } else {
            enumerator = new Camera1Enumerator(false);
        }

        // Trying to find a front facing camera
        for (String deviceName : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(deviceName)) {
                VideoCapturer frontVideoCapturer = enumerator.createCapturer(deviceName, null);

                this.videoCapturer = frontVideoCapturer;

                if (frontVideoCapturer != null) {
                    break;
                }
            }
        }

        // Back-facing cameras are tried only when no front camera produced a capturer.
        if (null == this.videoCapturer) {
            for (String deviceName : enumerator.getDeviceNames()) {
                if (!enumerator.isFrontFacing(deviceName)) {
                    VideoCapturer backVideoCapturer = enumerator.createCapturer(deviceName, null);

                    this.videoCapturer = backVideoCapturer;

                    if (backVideoCapturer != null) {
                        break;
                    }
                }
            }
        }

        localVideoSource =
                this.peerConnectionFactory.createVideoSource(this.videoCapturer.isScreencast());

        this.videoCapturer.initialize(surfaceTextureHelper, this.context, localVideoSource.getCapturerObserver());

        // Requests 240x320 frames at 30 fps; capture starts before the video track exists and
        // feeds the source through its capturer observer.
        this.videoCapturer.startCapture(240, 320, 30);

        videoTrack = this.peerConnectionFactory.createVideoTrack("100", localVideoSource);

        videoTrack.setEnabled(videoEnabled);

    }

    @Override
    public void dispose2() {

        super.dispose2();

        this.logAdapter.log("WebRTCHelper","dispose()",null,null);

        logAdapter.log("WebRTCHelper","videoTrack=" + this.videoTrack,null,null);

        if (this.videoTrack != null) {
            this.logAdapter.log("WebRTCHelper","videoTrack.removeSink",null,null);
            this.videoTrack.removeSink(null);
        }

        // The capturer is disposed before the video source it feeds, and both sources only after
        // super.dispose2 has disposed the tracks built on them.
        if (this.videoCapturer != null) {
            this.videoCapturer.dispose();
            this.videoCapturer = null;
        }

        if (this.localVideoSource != null) {
            this.localVideoSource.dispose();
            this.localVideoSource = null;
        }

        if (this.localAudioSource != null) {
            this.localAudioSource.dispose();
            this.localAudioSource = null;
        }

        logAdapter.log("WebRTCHelper","surfaceTextureHelper=" + this.surfaceTextureHelper,null,null);

        if (this.surfaceTextureHelper != null) {
            this.logAdapter.log("WebRTCHelper","surfaceTextureHelper.dispose()",null,null);
            this.surfaceTextureHelper.dispose();
            this.surfaceTextureHelper = null;
        }

        if (null != this.eglBase) {

            this.eglBase.release();
            this.eglBase = null;
        }
    }

}
