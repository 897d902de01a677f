package app.prefs;

import android.content.SharedPreferences;

import app.permission.RequestState;
import app.service.store.Store;

import s.b.q.b.f;
import s.b.q.e.j;
import s.b.q.f.e.a.h;

import u.s.c.i;

/**
 * Stores RequestState values as their enum names in SharedPreferences.
 */
public final class EnumPreferenceStore implements Store {
    public final SharedPreferences prefs;

    public EnumPreferenceStore(SharedPreferences prefs) {
        i.e(prefs, "prefs");
        this.prefs = prefs;
    }

    @Override
    public s.b.q.b.a put(Object obj, String keyName) {
        RequestState requestState = (RequestState) obj;
        i.e(requestState, "value");
        i.e(keyName, "keyName");
        // The write happens on subscription, not when put is called.
        h completable = new h(new EnumPutTask(this, keyName, requestState));
        i.d(completable, "Completable.fromCallable\u2026      .commit()\n        }");
        return completable;
    }

    @Override
    public f<RequestState> get(final String keyName) {
        i.e(keyName, "keyName");
        s.b.q.f.e.c.b maybe = new s.b.q.f.e.c.b(new j() {
            @Override // s.b.q.e.j
            public Object get() {
                f result;
                // Reading inside a deferred Maybe means each subscription sees the current stored
                // value.
                String string = EnumPreferenceStore.this.prefs.getString(keyName, null);
                if (string != null) {
                    i.d(string, "value");
                    // valueOf throws if the stored name no longer matches a RequestState constant.
                    result = f.d(RequestState.valueOf(string));
                } else {
                    // A missing key completes empty instead of erroring.
                    result = s.b.q.f.e.c.c.e;
                }
                return result;
            }
        });
        i.d(maybe, "Maybe.defer {\n          \u2026: Maybe.empty()\n        }");
        return maybe;
    }
}
