/*
 * Turns a session token into a single that loads call details. It starts the call-info request
 * with the join arguments and the notifications request, zips both results into a pair, then maps
 * the pair through CallInfoMapper.
 */
package app.call.usecase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import app.model.server.ServerConfig;
import app.garvavo.remote.api.GarvavoBackendHelper;

import u.s.c.i;

public final class CallDetailsLoader<T, R> implements Function {
    public final JoinCallUseCase useCase;
    public final JoinCallUseCase.JoinCallArgs args;

    public CallDetailsLoader(JoinCallUseCase joinCallUseCase, JoinCallUseCase.JoinCallArgs joinCallArgs) {
        this.useCase = joinCallUseCase;
        this.args = joinCallArgs;
    }

    @Override // s.b.q.e.h
    public Object apply(Object obj) {
        String token = (String) obj;
        GarvavoBackendHelper garvavoBackendHelper = this.useCase.garvavoBackendHelper;
        i.d(token, "token");
        JoinCallUseCase.JoinCallArgs joinCallArgs = this.args;
        Single<CallInfo> fetchCallInfo = garvavoBackendHelper.fetchCallInfo(token, joinCallArgs.sessionId, joinCallArgs.ticketId, joinCallArgs.callType);
        Single<ServerConfig> fetchNotifications = this.useCase.garvavoBackendHelper.fetchNotifications(token);
        i.e(fetchCallInfo, "s1");
        i.e(fetchNotifications, "s2");
        // The zip emits only after both requests succeed; if either one errors, the combined
        // single errors and the other result is discarded.
        Single zipped = io.reactivex.rxjava3.kotlin.Singles.INSTANCE.zip(fetchCallInfo, fetchNotifications);
        i.d(zipped, "Single.zip(s1, s2, BiFun…n { t, u -> Pair(t, u) })");
        // The mapper keeps the call's fields but takes its media server from the notifications
        // result.
        return zipped.map(CallInfoMapper.INSTANCE);
    }
}
