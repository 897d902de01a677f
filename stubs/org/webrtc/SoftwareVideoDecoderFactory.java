// Stand-in for org.webrtc.SoftwareVideoDecoderFactory: no codecs.
package org.webrtc;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
}
