// Stand-in for org.webrtc.CapturerObserver: where a capturer would deliver its frames.
package org.webrtc;

/**
 * Lacks the real frame and start/stop callbacks.
 */
public interface CapturerObserver {
}
