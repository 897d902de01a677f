/*
 * Wraps one long key in SharedPreferences as lazy Rx sources. put writes the value with a
 * synchronous commit when its Completable is subscribed. get emits the stored value, or completes
 * empty when the key is missing; nothing is read or written before subscription.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.service.store.LongStore;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Supplier;

import u.s.c.i;

public final class LongPreference implements LongStore {
    public final String key;
    public final SharedPreferences prefs;

    public LongPreference(SharedPreferences prefs, String key) {
        i.e(prefs, "prefs");
        i.e(key, "key");
        this.prefs = prefs;
        this.key = key;
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public io.reactivex.rxjava3.core.Completable put(final long value) {
        Completable completable = Completable.fromCallable(new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                SharedPreferences.Editor edit = LongPreference.this.prefs.edit();
                edit.putLong(LongPreference.this.key, value);
                // Lint's ApplySharedPref warning is suppressed for this commit; commit finishes
                // the write before the Completable completes, which apply would not.
                return edit.commit();
            }
        });
        i.d(completable, "Completable.fromCallable\u2026      .commit()\n        }");
        return completable;
    }

    @Override
    public Maybe<Long> get() {
        Maybe maybe = Maybe.defer(new Supplier() {
            @Override // s.b.q.e.j
            public Object get() {
                // getLong needs a default, so contains is checked first; without it a missing key
                // would emit 0 and be indistinguishable from a stored 0.
                if (LongPreference.this.prefs.contains(LongPreference.this.key)) {
                    return Maybe.just(Long.valueOf(LongPreference.this.prefs.getLong(LongPreference.this.key, 0L)));
                }
                return Maybe.empty();
            }
        });
        i.d(maybe, "Maybe.defer {\n          \u2026e Maybe.empty()\n        }");
        return maybe;
    }
}
