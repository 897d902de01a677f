/*
 * Runs once the signalling socket connects. It restarts the periodic ping on a fresh single-thread
 * executor, sends the joinRoom request with its id stored in joinRpcId, then signals the local
 * audio state.
 */
package app.tallevia.webrtc;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import android.os.Build;

import app.common.DialogHelper;

public final class ConnectedTask implements io.reactivex.rxjava3.functions.Action {
    public final WebRtcHelper owner;

    @Override
    public final void run() {
        DialogHelper.log(owner.logAdapter, "WebRTCHelper", "handleConnected", owner.ticketId, null, 8, null);
        final ScheduledThreadPoolExecutor executorService = new ScheduledThreadPoolExecutor(1);
        // A reconnect's pings replace those of the previous connection.
        if (owner.pingExecutor != null) {
            owner.pingExecutor.shutdownNow();
        }
        owner.pingExecutor = executorService;
        final PingTask pingTask = new PingTask(owner);
        // The first ping runs at once, and each later one starts retryLimit seconds after the
        // previous one ends; with retryLimit 5, pings start at 0 s and then 5 s after each finish.
        executorService.scheduleWithFixedDelay(pingTask, 0, owner.retryLimit, TimeUnit.SECONDS);
        final Map<String, String> joinParams = new HashMap<String, String>();
        // The metadata value is a JSON string that embeds the local participant's name as
        // clientData.
        joinParams.put("metadata", "{\"clientData\": \"" + owner.localParticipant.name + "\"}");
        joinParams.put("secret", "");
        joinParams.put("session", owner.callId);
        // For example, SDK level 30 gives "Android 30".
        joinParams.put("platform", "Android " + Build.VERSION.SDK_INT);
        joinParams.put("token", owner.token);
        owner.joinRpcId.set(owner.socketRx.sendRequest("joinRoom", joinParams));
        // A null audio state counts as false here.
        owner.sendVideoSignal(Boolean.TRUE.equals(owner.isAudioActive()));
    }

    public ConnectedTask(WebRtcHelper owner) {
        this.owner = owner;
    }
}
