/*
 * Immutable value holder: all three fields are final and set only by the constructor, so they
 * travel together unchanged.
 */
package app.call.tallevia;

import android.content.Intent;

/**
 * What ConnectionRequestSupplier restarts the call service with: the manager, its service intent
 * and the ticket id.
 */
public final class ConnectionArgs {
    public final CallManager callManager;
    public final Intent intent;
    public final String ticketId;

    public ConnectionArgs(CallManager callManager, Intent intent, String ticketId) {
        this.callManager = callManager;
        this.intent = intent;
        this.ticketId = ticketId;
    }
}
