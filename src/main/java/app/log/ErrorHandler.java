/*
 * Replaces any error with an immediately completing Completable, so onErrorResumeNext swallows
 * failures.
 */
package app.log;

import u.s.c.i;

public final class ErrorHandler<T, R> implements io.reactivex.functions.Function {
	public static final ErrorHandler instance = new ErrorHandler<>();

	public ErrorHandler() {
	}

	@Override
	public Object apply(Object o) {
		i.e((Throwable) o, "it");
		return io.reactivex.Completable.complete();
	}
}
