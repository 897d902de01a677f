/*
 * Use case contract whose execute returns an RxJava 3 Completable.
 */
package app.usecase;

public interface CompletableUseCase<ARGS extends CompletableUseCase.CompletableArgs> {
	io.reactivex.rxjava3.core.Completable execute(ARGS args);
	static class CompletableArgs {}
}
