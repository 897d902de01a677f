/*
 * Returns the call controller from the app's DI container. CurrentCallService wraps INSTANCE in a
 * lazy, so the lookup happens on first use.
 */
package com.pelnerel.garvavo.services.call;

import com.pelnerel.garvavo.App;

import app.call.CallController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallBusProvider extends Lambda<CallController> implements Function0<CallController> {
    public static final CallBusProvider INSTANCE = new CallBusProvider();

    public CallBusProvider() {
        super(0);
    }

    @Override
    public final CallController invoke() {
        return App.getDiContainer().getCallRecorder();
    }
}
