/*
 * A single static RTCConfiguration is built at class load from an empty server list, and every
 * user shares that one instance.
 */
package app.tallevia.webrtc;

import java.util.ArrayList;

import org.webrtc.PeerConnection;

/**
 * Configuration shared by the local and remote peer connections; it names no ICE servers.
 */
public final class RtcConfig {
    public static final PeerConnection.RTCConfiguration peerConfiguration =
            new PeerConnection.RTCConfiguration(new ArrayList<>());

    private RtcConfig() {
    }
}
