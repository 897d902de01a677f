/*
 * Rebuilds a CallInfo from a pair of call info and server config. Every field is copied from the
 * call info except mediaServer, which takes the pair's second value. One shared INSTANCE serves
 * all calls because the mapper holds no state.
 */
package app.call.usecase;

import io.reactivex.rxjava3.functions.Function;

import app.model.MediaType;
import app.model.Ticket;
import app.model.server.ServerConfig;

import kotlin.Pair;
import u.s.c.i;

public final class CallInfoMapper<T, R> implements Function {
    public static final CallInfoMapper INSTANCE = new CallInfoMapper<>();

    @Override // s.b.q.e.h
    public Object apply(Object obj) {
        // Expects the pair built by the zip in CallDetailsLoader; any other element types fail
        // these casts with ClassCastException.
        Pair result = (Pair) obj;
        CallInfo callInfo = (CallInfo) result.getFirst();
        ServerConfig serverConfig = (ServerConfig) result.getSecond();
        int ticketId = callInfo.ticketId;
        String sessionId = callInfo.sessionId;
        String avatarUrl = callInfo.avatarUrl;
        String fullName = callInfo.fullName;
        String position = callInfo.position;
        MediaType callType = callInfo.callType;
        Ticket ticket = callInfo.ticket;
        i.e(sessionId, "sessionId");
        i.e(fullName, "fullName");
        i.e(position, "position");
        i.e(callType, "callType");
        return new CallInfo(ticketId, sessionId, avatarUrl, fullName, position, callType, serverConfig, ticket);
    }
}
