// Stand-in for org.webrtc.AudioSource: a microphone source that records nothing.
package org.webrtc;

/**
 * Wraps no native source, so no audio is captured.
 */
public class AudioSource extends MediaSource {
}
