// Stand-in for org.webrtc.VideoEncoderFactory: no codecs.
package org.webrtc;

public interface VideoEncoderFactory {
}
