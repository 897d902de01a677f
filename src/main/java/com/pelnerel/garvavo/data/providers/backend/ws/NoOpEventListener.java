/*
 * Shared EchoCallback that ignores every call and its arguments, for channel joins whose events
 * are read elsewhere.
 */
package com.pelnerel.garvavo.data.providers.backend.ws;

import net.mrbin99.laravelechoandroid.EchoCallback;

public final class NoOpEventListener implements EchoCallback {
    public static final NoOpEventListener INSTANCE = new NoOpEventListener();

    @Override // v.a.a.b
    public final void call(Object[] args) {
    }
}
