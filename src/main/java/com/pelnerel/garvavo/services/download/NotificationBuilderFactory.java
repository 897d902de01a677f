/*
 * Kotlin zero-argument function singleton that creates a new NotificationIntent.EmptyIntent each
 * time it is invoked. DownloadService wraps it in a lazy, so it runs at most once per service
 * instance.
 */
package com.pelnerel.garvavo.services.download;

import app.notification2.NotificationIntent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationBuilderFactory extends Lambda<NotificationIntent.EmptyIntent> implements Function0<NotificationIntent.EmptyIntent> {
    public static final NotificationBuilderFactory INSTANCE = new NotificationBuilderFactory();

    public NotificationBuilderFactory() {
        // Zero is the arity passed to Kotlin's Lambda base class, matching Function0.
        super(0);
    }

    @Override
    public NotificationIntent.EmptyIntent invoke() {
        return new NotificationIntent.EmptyIntent();
    }
}
