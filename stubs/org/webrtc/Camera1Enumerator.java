// Stand-in for org.webrtc.Camera1Enumerator: the stand-in device's cameras (see StandInCamera).
package org.webrtc;

public class Camera1Enumerator extends StandInCamera {
    /**
     * captureToTexture is ignored, unlike in the real enumerator.
     */
    public Camera1Enumerator(boolean captureToTexture) {
    }
}
