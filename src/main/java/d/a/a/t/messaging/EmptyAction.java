/*
 * Shared no-op Action, passed as the completion callback when a push token update succeeds.
 */
package d.a.a.t.messaging;

import io.reactivex.rxjava3.functions.Action;

public final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
    }

    @Override
    public final void run() {
    }
}
