package com.pelnerel.garvavo.services.call;

import com.pelnerel.garvavo.App;

import app.call.CallController;

import u.s.b.a;
import u.s.c.j;

/**
 * Lazily gets the call controller that call-state updates are sent to.
 */
public final class CallBusProvider extends j implements a<CallController> {
    public static final CallBusProvider INSTANCE = new CallBusProvider();

    public CallBusProvider() {
        super(0);
    }

    @Override
    public final CallController invoke() {
        return App.getDiContainer().getCallRecorder();
    }
}
