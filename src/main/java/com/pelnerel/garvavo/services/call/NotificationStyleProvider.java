/*
 * Creates a new EmptyIntent on each invoke. CurrentCallService reads it through a lazy and passes
 * it as the ongoing-call notification's intent.
 */
package com.pelnerel.garvavo.services.call;

import app.notification2.NotificationIntent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationStyleProvider extends Lambda<NotificationIntent.EmptyIntent> implements Function0<NotificationIntent.EmptyIntent> {
    public static final NotificationStyleProvider INSTANCE = new NotificationStyleProvider();

    public NotificationStyleProvider() {
        super(0);
    }

    @Override
    public final NotificationIntent.EmptyIntent invoke() {
        return new NotificationIntent.EmptyIntent();
    }
}
