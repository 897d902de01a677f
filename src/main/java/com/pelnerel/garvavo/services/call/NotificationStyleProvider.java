package com.pelnerel.garvavo.services.call;

import app.notification2.NotificationIntent;

import u.s.b.a;
import u.s.c.j;

/**
 * Provides an intent that opens nothing, so tapping the ongoing-call notification does nothing.
 */
public final class NotificationStyleProvider extends j implements a<NotificationIntent.EmptyIntent> {
    public static final NotificationStyleProvider INSTANCE = new NotificationStyleProvider();

    public NotificationStyleProvider() {
        super(0);
    }

    @Override
    public final NotificationIntent.EmptyIntent invoke() {
        return new NotificationIntent.EmptyIntent();
    }
}
