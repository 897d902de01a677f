/*
 * Each run sends one ping request and stores its request id in the helper's pingId. While pingId
 * is still -1, the request also asks for a 5000 interval.
 */
package app.tallevia.webrtc;

import java.util.HashMap;
import java.util.Map;

// Runnable class for ping ticker (returns pong)
public final class PingTask implements Runnable {
    public final WebRtcHelper helper;

    public PingTask(WebRtcHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        Map<String, String> params = new HashMap<>();
        if (helper.pingId.get() == -1) {  // first ping
            params.put("interval", "5000");
        }
        helper.pingId.set(helper.socketRx.sendRequest("ping", params));
    }
}
