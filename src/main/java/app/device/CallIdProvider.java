package app.device;

import s.b.q.b.p_2;
import s.b.q.f.e.f.n;

import app.service.LabelLoader;
import app.service.store.StringStore;
import app.usecase.impl.CompletableMapper;

import u.s.b.l;
import u.s.c.i;
import u.s.c.j;

/**
 * Supplies a call id: reuses the stored one if present, otherwise generates a UUID and persists
 * it.
 */
public final class CallIdProvider implements LabelLoader {
    public final StringStore uuidProvider;

    public CallIdProvider(StringStore uuidProvider) {
        i.e(uuidProvider, "uuidProvider");
        this.uuidProvider = uuidProvider;
    }

    @Override // app.service.LabelLoader
    public p_2<String> loadLabel() {
        // Deferred: the UUID is only generated when the fallback is subscribed.
        p_2 generated = new n(UuidGenerator.INSTANCE);
        i.d(generated, "generateUUID()");

        // Stores a freshly generated id before passing it on
        final class StoreId extends j implements l<String, s.b.q.b.a> {
            StoreId() {
                super(1);
            }

            /**
             * Saves the id, and the whole chain waits for this save to finish.
             */
            @Override
            public s.b.q.b.a d(String it) {
                StringStore store = CallIdProvider.this.uuidProvider;
                i.d(it, "it");
                return store.set(it);
            }
        }

        // The fallback runs only when the store yields nothing, so an existing id is never
        // overwritten.
        p_2 result = this.uuidProvider.get().g(generated.i(new CompletableMapper(new StoreId())));
        i.d(result, "uuidProvider.get()\n     …r.set(it) }\n            )");
        return result;
    }
}
