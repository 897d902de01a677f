/*
 * Immutable value for one call: its ticket, session, caller profile, media type, media server and
 * ticket object. Equality and hashing cover the same eight fields, so two instances match only
 * when every field matches. toString lists the fields in constructor order.
 */
package app.call.usecase;

import app.model.MediaType;
import app.model.Ticket;
import app.model.server.ServerConfig;

import u.s.c.i;

import java.io.Serializable;

/**
 * Serialization succeeds only if the MediaType, ServerConfig and Ticket values held are themselves
 * serializable, since Java serializes every non-transient field.
 */
public final class CallInfo implements Serializable {
    public final String avatarUrl;
    public final MediaType callType;
    public final String fullName;
    /**
     * On the join path CallInfoMapper sets this from the notifications response, replacing
     * whatever the call-info response carried.
     */
    public final ServerConfig mediaServer;
    public final String position;
    public final String sessionId;
    public final int ticketId;
    public final Ticket ticket;

    public CallInfo(int ticketId, String sessionId, String avatarUrl, String fullName, String position, MediaType callType, ServerConfig mediaServer, Ticket ticket) {
        i.e(sessionId, "sessionId");
        i.e(fullName, "fullName");
        i.e(position, "position");
        i.e(callType, "callType");
        this.ticketId = ticketId;
        this.sessionId = sessionId;
        this.avatarUrl = avatarUrl;
        this.fullName = fullName;
        this.position = position;
        this.callType = callType;
        this.mediaServer = mediaServer;
        this.ticket = ticket;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CallInfo) {
            CallInfo callInfo = (CallInfo) obj;
            // ticketId is compared by value first, so a mismatched id short-circuits before any
            // string or object comparison.
            return this.ticketId == callInfo.ticketId && i.a(this.sessionId, callInfo.sessionId) && i.a(this.avatarUrl, callInfo.avatarUrl) && i.a(this.fullName, callInfo.fullName) && i.a(this.position, callInfo.position) && i.a(this.callType, callInfo.callType) && i.a(this.mediaServer, callInfo.mediaServer) && i.a(this.ticket, callInfo.ticket);
        }
        return false;
    }

    public int hashCode() {
        // Each field's hash is added and the sum multiplied by 31, so ticketId ends up weighted by
        // 31^7 and ticket is added last without a multiply; null fields add 0, and int overflow
        // wraps. Example: ticketId 2 with every other field null gives 62, 1922, 59582, 1847042,
        // 57258302, 1775007362, then wraps to -809346626.
        int result = this.ticketId * 31;
        String sessionId = this.sessionId;
        int ticketHash = 0;
        result = (result + (sessionId != null ? sessionId.hashCode() : 0)) * 31;
        String avatarUrl = this.avatarUrl;
        result = (result + (avatarUrl != null ? avatarUrl.hashCode() : 0)) * 31;
        String fullName = this.fullName;
        result = (result + (fullName != null ? fullName.hashCode() : 0)) * 31;
        String position = this.position;
        result = (result + (position != null ? position.hashCode() : 0)) * 31;
        MediaType callType = this.callType;
        result = (result + (callType != null ? callType.hashCode() : 0)) * 31;
        ServerConfig mediaServer = this.mediaServer;
        result = (result + (mediaServer != null ? mediaServer.hashCode() : 0)) * 31;
        Ticket ticket = this.ticket;
        if (ticket != null) {
            ticketHash = ticket.hashCode();
        }
        return result + ticketHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CallInfo(ticketId=");
        sb.append(this.ticketId);
        sb.append(", sessionId=");
        sb.append(this.sessionId);
        sb.append(", avatarUrl=");
        sb.append(this.avatarUrl);
        sb.append(", fullName=");
        sb.append(this.fullName);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", callType=");
        sb.append(this.callType);
        sb.append(", mediaServer=");
        sb.append(this.mediaServer);
        sb.append(", ticket=");
        sb.append(this.ticket);
        sb.append(")");
        return sb.toString();
    }
}
