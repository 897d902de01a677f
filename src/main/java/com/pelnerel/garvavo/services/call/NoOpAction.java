package com.pelnerel.garvavo.services.call;

import s.b.q.e.a;

// Completion callback that does nothing.
public final class NoOpAction implements a {
    /**
     * Single shared instance, because the callback has no state.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
