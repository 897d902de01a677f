/*
 * Serializable description of one call: ticket id, session id, participant name and call type.
 * CallController.showNotification takes one alongside an Intent.
 */
package app.call.model;

import java.io.Serializable;

import u.s.c.i;

public final class CallSession implements Serializable {

    public final String ticketId;

    public final String sessionId;

    public final String participantName;

    public final CallType callType;

    public CallSession(String ticketId, String sessionId, String participantName, CallType callType,
            MediaServerConfig mediaServer) {
        i.e(ticketId, "ticketId");
        i.e(sessionId, "sessionId");
        i.e(participantName, "participantName");
        i.e(callType, "callType");
        i.e(mediaServer, "mediaServer");
        this.ticketId = ticketId;
        this.sessionId = sessionId;
        this.participantName = participantName;
        this.callType = callType;
    }
}
