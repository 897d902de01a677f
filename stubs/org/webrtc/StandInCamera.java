// Stand-in device for the org.webrtc camera classes: one front and one back camera whose capturers
// produce no frames.
package org.webrtc;

class StandInCamera implements CameraEnumerator {
    static final String FRONT = "stand-in front camera";
    static final String BACK = "stand-in back camera";

    @Override
    public String[] getDeviceNames() {
        return new String[] {FRONT, BACK};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return FRONT.equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        if (!FRONT.equals(deviceName) && !BACK.equals(deviceName)) {
            return null;
        }
        return new CameraVideoCapturer() {
            @Override
            public void initialize(SurfaceTextureHelper surfaceTextureHelper, android.content.Context applicationContext,
                    CapturerObserver capturerObserver) {
            }

            // Starts nothing, while a real camera capturer would begin delivering frames to the
            // observer given to initialize.
            @Override
            public void startCapture(int width, int height, int framerate) {
            }

            @Override
            public void dispose() {
            }

            @Override
            public boolean isScreencast() {
                return false;
            }
        };
    }
}
