/*
 * Shared completion callback for subscriptions that need no work on completion, such as the cancel
 * in CancelCallService.
 */
package com.pelnerel.garvavo.services.call;

import io.reactivex.rxjava3.functions.Action;

// Completion callback that does nothing.
public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
