// Stand-in for org.webrtc.VideoSink: what a video track renders into; no frames are produced here.
package org.webrtc;

/**
 * Lacks the real onFrame callback.
 */
public interface VideoSink {
}
