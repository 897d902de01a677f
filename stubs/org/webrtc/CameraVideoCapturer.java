// Stand-in for org.webrtc.CameraVideoCapturer: a camera capturer; no frames are captured.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {

    /**
     * No callbacks, unlike the real handler.
     */
    interface CameraEventsHandler {
    }
}
