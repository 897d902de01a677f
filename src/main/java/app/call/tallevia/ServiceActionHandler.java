package app.call.tallevia;

import app.call.model.CallState;
import app.call.model.CallUpdate;

import u.m;
import u.s.c.i;

/**
 * Forwards call updates to listeners, ignoring Closed. Idle stops the service and then emits the
 * pending state and a fresh Connecting.
 */
public final class ServiceActionHandler extends u.s.c.j implements u.s.b.l<CallUpdate, m> {
    public final CallManager service;
    public final CallState pendingEvent;

    @Override
    public m d(CallUpdate action) {
        i.e(action, "action");
        if (!(action instanceof CallUpdate.Closed)) {
            if (action instanceof CallUpdate.Idle) {
                service.context.stopService(service.serviceIntent);
                // The order matters: the pending state must reach listeners before the Connecting
                // state.
                service.talleViaEvents.e(pendingEvent);
                service.talleViaEvents.e(new CallState.Connecting(null, 1));
            } else {
                service.talleViaEvents.e(CallManager.toCallEvent(service, action));
            }
        }
        return m.a;
    }

    public ServiceActionHandler(CallManager service, CallState pendingEvent) {
        super(1);
        this.service = service;
        this.pendingEvent = pendingEvent;
    }

}
