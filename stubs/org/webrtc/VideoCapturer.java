// Stand-in for org.webrtc.VideoCapturer: the capture calls the app makes.
package org.webrtc;

/**
 * Lacks the real stopCapture and changeCaptureFormat.
 */
public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, android.content.Context applicationContext,
            CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void dispose();

    boolean isScreencast();
}
