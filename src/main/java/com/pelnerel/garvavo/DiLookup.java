package com.pelnerel.garvavo;

import app.logging.ErrorLogger;

import u.s.b.a;
import u.s.c.j;

/**
 * Ленивое получение логгера ошибок из DI
 */
public final class DiLookup extends j implements a<ErrorLogger> {
    /**
     * Resolves ErrorLogger on first use, so App must have created the DI container by then.
     */
    public static final DiLookup INSTANCE = new DiLookup();

    @Override // u.s.b.a
    public ErrorLogger invoke() {
        return App.getDiContainer().errorLogger();
    }

    public DiLookup() {
        super(0);
    }
}
