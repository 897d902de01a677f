/*
 * Use case contract whose execute returns an RxJava 3 Single of T.
 */
package app.usecase;

import io.reactivex.rxjava3.core.Single;

public interface FlowableUseCase<ARGS extends FlowableUseCase.FlowableArgs, T> {
	Single<T> execute(ARGS args);
	static class FlowableArgs {}
}
