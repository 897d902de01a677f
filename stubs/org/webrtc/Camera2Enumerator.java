// Stand-in for org.webrtc.Camera2Enumerator: the stand-in device's cameras (see StandInCamera);
// isSupported says no, as on a device without the camera2 API.
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator extends StandInCamera {
    public Camera2Enumerator(Context context) {
    }

    /**
     * Always false; the real check reads each camera's hardware level.
     */
    public static boolean isSupported(Context context) {
        return false;
    }
}
