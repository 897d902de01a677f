// Stand-in for org.webrtc.MediaSource: base of the audio and video sources.
package org.webrtc;

public class MediaSource {
    // Releases the native source; the stand-in holds none.
    public void dispose() {
    }
}
