package d.a.a.t.messaging;

import s.b.q.e.a;

/**
 * Completion action that does nothing.
 */
public final class EmptyAction implements a {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
    }

    @Override
    public final void run() {
    }
}
