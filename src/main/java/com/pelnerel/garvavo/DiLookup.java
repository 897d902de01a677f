/*
 * Kotlin zero-argument function singleton that returns the container's ErrorLogger; App wraps it
 * in a lazy, so the container is read only on first use.
 */
package com.pelnerel.garvavo;

import app.logging.ErrorLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Ленивое получение логгера ошибок из DI
 */
public final class DiLookup extends Lambda<ErrorLogger> implements Function0<ErrorLogger> {
    public static final DiLookup INSTANCE = new DiLookup();

    @Override // u.s.b.a
    public ErrorLogger invoke() {
        return App.getDiContainer().errorLogger();
    }

    public DiLookup() {
        super(0);
    }
}
