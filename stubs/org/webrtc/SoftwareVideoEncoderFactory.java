// Stand-in for org.webrtc.SoftwareVideoEncoderFactory: no codecs.
package org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
}
