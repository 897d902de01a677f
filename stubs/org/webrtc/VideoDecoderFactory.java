// Stand-in for org.webrtc.VideoDecoderFactory: no codecs.
package org.webrtc;

public interface VideoDecoderFactory {
}
