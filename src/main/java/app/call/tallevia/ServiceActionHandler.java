/*
 * Turns each CallUpdate into events on the manager's talleViaEvents subject. Closed updates are
 * dropped. Idle stops the call service, then emits the stored pendingEvent followed by a
 * Connecting state, in that order. Every other update is converted through toCallEvent.
 */
package app.call.tallevia;

import app.call.model.CallState;
import app.call.model.CallUpdate;

import kotlin.Unit;
import u.s.c.i;

public final class ServiceActionHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<CallUpdate, Unit> {
    public final CallManager service;
    public final CallState pendingEvent;

    @Override
    public Unit invoke(CallUpdate action) {
        i.e(action, "action");
        if (!(action instanceof CallUpdate.Closed)) {
            if (action instanceof CallUpdate.Idle) {
                service.context.stopService(service.serviceIntent);
                service.talleViaEvents.onNext(pendingEvent);
                service.talleViaEvents.onNext(new CallState.Connecting(null, 1));
            } else {
                service.talleViaEvents.onNext(CallManager.toCallEvent(service, action));
            }
        }
        return Unit.INSTANCE;
    }

    public ServiceActionHandler(CallManager service, CallState pendingEvent) {
        super(1);
        this.service = service;
        this.pendingEvent = pendingEvent;
    }

}
