/*
 * Holds every argument of a call start and, when run as an Rx Action, passes them unchanged to the
 * owner's startCall2, so the start happens only once a chain reaches this action.
 */
package app.call.tallevia;

import android.content.Intent;

public final class DeferredJoinTask implements io.reactivex.rxjava3.functions.Action {
    public final CallManager owner;
    public final Intent intent;
    public final String ticketId;
    public final boolean restart;
    public final Boolean audioEnabled;
    public final Boolean videoEnabled;

    public DeferredJoinTask(CallManager owner, Intent intent, String ticketId, boolean restart, Boolean audioEnabled, Boolean videoEnabled) {
        this.owner = owner;
        this.intent = intent;
        this.ticketId = ticketId;
        this.restart = restart;
        this.audioEnabled = audioEnabled;
        this.videoEnabled = videoEnabled;
    }

    @Override
    public final void run() {
        owner.startCall2(intent, ticketId, restart, audioEnabled, videoEnabled);
    }
}
