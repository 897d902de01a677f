// Stand-in for org.webrtc.AudioTrack: an audio track without sound.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    /**
     * Built from an id rather than a native track pointer, and carries no sound.
     */
    AudioTrack(String id) {
        super(id);
    }
}
