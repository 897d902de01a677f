package app.usecase;

import s.b.q.b.j;

/**
 * Use case whose execute returns a j<T> built from the given args.
 */
public interface SingleUseCase<ARGS extends SingleUseCase.SingleArgs, T> {
	j<T> execute(ARGS args);
	static class SingleArgs {}
}
