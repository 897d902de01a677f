package app.usecase;

import s.b.q.b.p_2;

/**
 * Use case whose execute returns a p_2<T> built from the given args.
 */
public interface FlowableUseCase<ARGS extends FlowableUseCase.FlowableArgs, T> {
	p_2<T> execute(ARGS args);
	static class FlowableArgs {}
}
