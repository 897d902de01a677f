/*
 * Stores RequestState values in SharedPreferences under keys the caller gives, saving each as its
 * enum constant name. put hands the write to an EnumPutTask that runs on subscription. get defers
 * the read to subscription and emits the parsed constant, or completes empty when the key is
 * missing.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.permission.RequestState;
import app.service.store.Store;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Supplier;

import u.s.c.i;

public final class EnumPreferenceStore implements Store {
    public final SharedPreferences prefs;

    public EnumPreferenceStore(SharedPreferences prefs) {
        i.e(prefs, "prefs");
        this.prefs = prefs;
    }

    @Override
    public io.reactivex.rxjava3.core.Completable put(Object obj, String keyName) {
        // The cast runs when put is called, so a value of another type fails with
        // ClassCastException right away, not on subscription.
        RequestState requestState = (RequestState) obj;
        i.e(requestState, "value");
        i.e(keyName, "keyName");
        Completable completable = Completable.fromCallable(new EnumPutTask(this, keyName, requestState));
        i.d(completable, "Completable.fromCallable\u2026      .commit()\n        }");
        return completable;
    }

    @Override
    public Maybe<RequestState> get(final String keyName) {
        i.e(keyName, "keyName");
        Maybe maybe = Maybe.defer(new Supplier() {
            @Override // s.b.q.e.j
            public Object get() {
                Maybe result;
                String string = EnumPreferenceStore.this.prefs.getString(keyName, null);
                if (string != null) {
                    i.d(string, "value");
                    // valueOf throws IllegalArgumentException for a stored name that matches no
                    // constant; inside defer that throw becomes the Maybe's error signal.
                    result = Maybe.just(RequestState.valueOf(string));
                } else {
                    result = Maybe.empty();
                }
                return result;
            }
        });
        i.d(maybe, "Maybe.defer {\n          \u2026: Maybe.empty()\n        }");
        return maybe;
    }
}
