/*
 * Use case contract whose execute returns an RxJava 3 Observable of T.
 */
package app.usecase;

import io.reactivex.rxjava3.core.Observable;

public interface SingleUseCase<ARGS extends SingleUseCase.SingleArgs, T> {
	Observable<T> execute(ARGS args);
	static class SingleArgs {}
}
