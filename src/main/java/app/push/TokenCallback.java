package app.push;

import app.timeout.UnexpectedAppStateException;
import d.d.a.b.i.c;
import d.d.a.b.i.h;

import s.b.q.b.q_2;
import s.b.q.f.e.f.b;

import u.s.c.i;

/**
 * Bridges a completed token task to a single-value emitter, emitting exactly one success or one
 * error.
 */
public final class TokenCallback<TResult> implements c<String> {
    public final q_2 emitter;

    public TokenCallback(q_2 emitter) {
        this.emitter = emitter;
    }

    @Override // d.d.a.b.i.c
    public final void a(h<String> task) {
        i.e(task, "task");
        if (task.m()) {
            String token = task.i();
            // A successful task can still carry a null token, which is reported as an error rather
            // than emitted.
            if (token != null) {
                ((b.a) this.emitter).b(token);
                return;
            }
            UnexpectedAppStateException unexpectedAppStateException = new UnexpectedAppStateException("Firebase push token is null");
            ((b.a) this.emitter).a(unexpectedAppStateException);
        } else {
            Exception exception = task.h();
            // A failed task without an exception still errors, so the subscriber never waits
            // forever.
            if (exception == null) {
                exception = new UnexpectedAppStateException("Firebase push token failed without exception");
            }
            i.d(exception, "task.exception ?: Unexpe\u2026ailed without exception\")");
            ((b.a) this.emitter).a(exception);
        }
    }
}
