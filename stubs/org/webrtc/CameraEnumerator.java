// Stand-in for org.webrtc.CameraEnumerator: lists cameras and makes their capturers.
package org.webrtc;

/**
 * Lacks the real isBackFacing and getSupportedFormats.
 */
public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
