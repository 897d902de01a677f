package app.call.usecase;

import s.b.q.e.h;

import app.model.MediaType;
import app.model.Ticket;
import app.model.server.ServerConfig;

import u.f;
import u.s.c.i;

/**
 * Copies the CallInfo from the pair, swapping in the ServerConfig from the pair's second element
 * as mediaServer.
 */
public final class CallInfoMapper<T, R> implements h {
    public static final CallInfoMapper INSTANCE = new CallInfoMapper<>();

    @Override // s.b.q.e.h
    public Object a(Object obj) {
        f result = (f) obj;
        CallInfo callInfo = (CallInfo) result.e;
        ServerConfig serverConfig = (ServerConfig) result.f;
        int ticketId = callInfo.ticketId;
        String sessionId = callInfo.sessionId;
        String avatarUrl = callInfo.avatarUrl;
        String fullName = callInfo.fullName;
        String position = callInfo.position;
        MediaType callType = callInfo.callType;
        Ticket ticket = callInfo.ticket;
        // These checks repeat CallInfo's own constructor checks and fail fast on null fields.
        i.e(sessionId, "sessionId");
        i.e(fullName, "fullName");
        i.e(position, "position");
        i.e(callType, "callType");
        return new CallInfo(ticketId, sessionId, avatarUrl, fullName, position, callType, serverConfig, ticket);
    }
}
