/*
 * Kotlin zero-argument function singleton that asks the app's DI container for a new CallNotifier
 * each time it is invoked. MessagesRouterService wraps it in a lazy, so one notifier is created
 * per service instance.
 */
package com.pelnerel.garvavo.services.messaging;

import com.pelnerel.garvavo.App;

import app.navigation.CallNotifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MessageRouterFactory extends Lambda<CallNotifier> implements Function0<CallNotifier> {
    public static final MessageRouterFactory INSTANCE = new MessageRouterFactory();

    public MessageRouterFactory() {
        super(0);
    }

    @Override
    public CallNotifier invoke() {
        // The container is read at call time, so the lookup happens only when a router is first
        // needed.
        return App.getDiContainer().createDialogHelper();
    }
}
