/*
 * doOnSubscribe callback that saves the subscription's Disposable into a shared AtomicReference,
 * so another callback can cancel it later.
 */
package app.garvavo.profile;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

public final class StoreDisposableConsumer<T> implements Consumer {

    public final AtomicReference reference;

    public StoreDisposableConsumer(AtomicReference atomicReference) {
        this.reference = atomicReference;
    }

    @Override
    public void accept(Object obj) {
        Disposable disposable = (Disposable) obj;
        // Each new subscription overwrites the previous value, so only the latest subscription can
        // be disposed through the reference.
        this.reference.set(disposable);
    }
}
