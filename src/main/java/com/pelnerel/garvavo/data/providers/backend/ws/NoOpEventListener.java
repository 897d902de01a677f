package com.pelnerel.garvavo.data.providers.backend.ws;

import v.a.a.b;

/**
 * Shared listener that ignores every event, for subscriptions that need a listener but no
 * handling.
 */
public final class NoOpEventListener implements b {
    public static final NoOpEventListener INSTANCE = new NoOpEventListener();

    @Override // v.a.a.b
    public final void a(Object[] args) {
    }
}
