/*
 * Returns the notification helper from the DI container. CurrentCallService wraps INSTANCE in a
 * lazy, so the lookup happens when the notification is first built.
 */
package com.pelnerel.garvavo.services.call;

import com.pelnerel.garvavo.App;

import app.notification2.NotificationCreator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationBuilderProvider extends Lambda<NotificationCreator> implements Function0<NotificationCreator> {
    public static final NotificationBuilderProvider INSTANCE = new NotificationBuilderProvider();

    public NotificationBuilderProvider() {
        super(0);
    }

    @Override
    public final NotificationCreator invoke() {
        return App.getDiContainer().getNotificationHelper();
    }
}
