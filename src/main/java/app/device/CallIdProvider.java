/*
 * Supplies a stable id. loadLabel emits the id already in the store, and only when the store is
 * empty does it generate a random UUID and store it through StoreId. The UUID single is lazy,
 * because switchIfEmpty subscribes to it only for an empty store, so no id is generated or written
 * when one already exists.
 */
package app.device;

import io.reactivex.rxjava3.core.Single;

import app.service.LabelLoader;
import app.service.store.StringStore;
import app.usecase.impl.CompletableMapper;

import kotlin.jvm.functions.Function1;
import u.s.c.i;
import kotlin.jvm.internal.Lambda;

public final class CallIdProvider implements LabelLoader {
    public final StringStore uuidProvider;

    public CallIdProvider(StringStore uuidProvider) {
        i.e(uuidProvider, "uuidProvider");
        this.uuidProvider = uuidProvider;
    }

    @Override // app.service.LabelLoader
    public Single<String> loadLabel() {
        Single generated = Single.fromCallable(UuidGenerator.INSTANCE);
        i.d(generated, "generateUUID()");

        // Stores a freshly generated id before passing it on
        final class StoreId extends Lambda<io.reactivex.rxjava3.core.Completable> implements Function1<String, io.reactivex.rxjava3.core.Completable> {
            StoreId() {
                super(1);
            }

            @Override
            public io.reactivex.rxjava3.core.Completable invoke(String it) {
                StringStore store = CallIdProvider.this.uuidProvider;
                i.d(it, "it");
                // Once stored, later loadLabel calls find this value and return it instead of
                // making a new UUID.
                return store.put(it);
            }
        }

        Single result = this.uuidProvider.get().switchIfEmpty(generated.flatMap(new CompletableMapper(new StoreId())));
        i.d(result, "uuidProvider.get()\n     …r.set(it) }\n            )");
        return result;
    }
}
