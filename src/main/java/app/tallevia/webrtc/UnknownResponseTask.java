/*
 * Action that logs a server response which no other handler recognized, writing the whole JSON
 * message after a fixed prefix under the WebRTCHelper tag.
 */
package app.tallevia.webrtc;

import org.json.JSONObject;

import app.common.DialogHelper;
import app.util.Strings;

public final class UnknownResponseTask implements io.reactivex.rxjava3.functions.Action {
    public final JSONObject message;
    public final WebRtcHelper helper;

    @Override
    public final void run() {
        // The message is only logged and never parsed, so any content is accepted.
        DialogHelper.logMessage(this.helper.logAdapter, "WebRTCHelper",
                Strings.newBuilder("Unrecognized server response: ").append(this.message).toString(),
                this.helper.ticketId, null, 8, null);
    }

    public UnknownResponseTask(WebRtcHelper helper, JSONObject message) {
        this.helper = helper;
        this.message = message;
    }
}
