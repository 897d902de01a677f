package app.usecase.impl;

import java.util.Objects;

import s.b.q.e.h;
import s.b.q.f.e.f.p_2;

import u.s.b.l;

/**
 * Maps each item through function to an s.b.q.b.a, then chains a p_2 that yields the item itself.
 */
public final class CompletableMapper<T, R> implements h {
	public final l function;

	public CompletableMapper(l function) {
		this.function = function;
	}

	@Override
	public Object a(Object obj) {
		s.b.q.b.a completable = (s.b.q.b.a) this.function.d(obj);
		// Null items are rejected here, after function has already run on them.
		Objects.requireNonNull(obj, "item is null");
		return completable.e(new p_2<>(obj));
	}
}
