/*
 * Returns, from the DI container, a function that takes a ticket id string and returns a
 * Completable. CancelCallService wraps INSTANCE in a lazy, so the function is fetched only when a
 * cancel first runs.
 */
package com.pelnerel.garvavo.services.call;

import com.pelnerel.garvavo.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelCallProvider extends Lambda<Function1<? super String, ? extends io.reactivex.rxjava3.core.Completable>> implements Function0<Function1<? super String, ? extends io.reactivex.rxjava3.core.Completable>> {
    public static final CancelCallProvider INSTANCE = new CancelCallProvider();

    public CancelCallProvider() {
        super(0);
    }

    @Override
    public Function1<? super String, ? extends io.reactivex.rxjava3.core.Completable> invoke() {
        return App.getDiContainer().createCancelCallFunction();
    }
}
