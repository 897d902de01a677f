/*
 * Bridges a finished Firebase token Task to an Rx SingleEmitter. A successful task with a non-null
 * token emits it, and a null token or a failed task emits an error. A task that fails without an
 * exception gets an UnexpectedAppStateException in its place, so the Single still terminates.
 */
package app.push;

import app.timeout.UnexpectedAppStateException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import u.s.c.i;

public final class TokenCallback<TResult> implements OnCompleteListener<String> {
    public final SingleEmitter emitter;

    public TokenCallback(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override // d.d.a.b.i.c
    public final void onComplete(Task<String> task) {
        i.e(task, "task");
        if (task.isSuccessful()) {
            String token = task.getResult();
            // A successful task can still carry a null result, which a Single cannot emit, so that
            // case becomes an error.
            if (token != null) {
                this.emitter.onSuccess(token);
                return;
            }
            UnexpectedAppStateException unexpectedAppStateException = new UnexpectedAppStateException("Firebase push token is null");
            this.emitter.onError(unexpectedAppStateException);
        } else {
            Exception exception = task.getException();
            if (exception == null) {
                exception = new UnexpectedAppStateException("Firebase push token failed without exception");
            }
            i.d(exception, "task.exception ?: Unexpe\u2026ailed without exception\")");
            this.emitter.onError(exception);
        }
    }
}
