/*
 * Logs an error together with its message and the ticket id. Only a WebSocketException is reported
 * to event subscribers, as a CallUpdate.Failure; any other error, null included, is only logged.
 */
package app.tallevia.webrtc;

import app.call.model.CallUpdate;
import app.common.DialogHelper;
import app.util.Strings;

import com.neovisionaries.ws.client.WebSocketException;

public final class ErrorTask implements io.reactivex.rxjava3.functions.Action {
    public final WebRtcHelper owner;
    public final Throwable error;

    @Override
    public final void run() {
        // A null error produces the log text "handleError(null : null)".
        DialogHelper.log(owner.logAdapter, "WebRTCHelper", Strings.newBuilder("handleError(").append(error).append(" : ")
                .append(error != null ? error.getMessage() : null).append(')').toString(), owner.ticketId, null, 8, null);
        final Throwable error = this.error;
        if (error instanceof WebSocketException) {
            owner.events.onNext(new CallUpdate.Failure(error));
        }
    }

    public ErrorTask(WebRtcHelper owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }
}
