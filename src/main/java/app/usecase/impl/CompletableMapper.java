/*
 * Adapts a function that returns a Completable into an RxJava 3 mapper: it runs that Completable,
 * then emits the original item unchanged, so a side effect can sit inside a chain without losing
 * the item.
 */
package app.usecase.impl;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function1;

public final class CompletableMapper<T, R> implements Function {
	public final Function1 function;

	public CompletableMapper(Function1 function) {
		this.function = function;
	}

	@Override
	public Object apply(Object obj) {
		io.reactivex.rxjava3.core.Completable completable = (io.reactivex.rxjava3.core.Completable) this.function.invoke(obj);
		Objects.requireNonNull(obj, "item is null");
		return completable.andThen(Single.just(obj));
	}
}
