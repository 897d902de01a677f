/*
 * Kotlin zero-argument function singleton that fetches the NotificationCreator from the app's DI
 * container when it is invoked. DownloadService wraps it in a lazy, which delays the lookup until
 * the first start request.
 */
package com.pelnerel.garvavo.services.download;

import com.pelnerel.garvavo.App;

import app.notification2.NotificationCreator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationHelperFactory extends Lambda<NotificationCreator> implements Function0<NotificationCreator> {
    public static final NotificationHelperFactory INSTANCE = new NotificationHelperFactory();

    public NotificationHelperFactory() {
        super(0);
    }

    @Override
    public NotificationCreator invoke() {
        // The container is read at call time, not when INSTANCE is created, so it only needs to
        // exist by the first notification.
        return App.getDiContainer().getNotificationHelper();
    }
}
