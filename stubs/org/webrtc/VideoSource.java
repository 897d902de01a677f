// Stand-in for org.webrtc.VideoSource: a video source that receives no frames.
package org.webrtc;

public class VideoSource extends MediaSource {
    private final CapturerObserver capturerObserver = new CapturerObserver() { };

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
