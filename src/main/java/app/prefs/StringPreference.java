/*
 * Wraps one string key in SharedPreferences as a store with put, get and remove, each a lazy Rx
 * source run on subscription. Writes and removal commit synchronously, and get emits the stored
 * string or completes empty. Callers that use blockingGet receive that empty case as null.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.service.store.StringStore;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Supplier;

import u.s.c.i;

public final class StringPreference implements StringStore {
    public final String key;
    public final SharedPreferences prefs;

    public StringPreference(SharedPreferences prefs, String key) {
        i.e(prefs, "prefs");
        i.e(key, "key");
        this.prefs = prefs;
        this.key = key;
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public io.reactivex.rxjava3.core.Completable put(final String value) {
        i.e(value, "value");
        Completable completable = Completable.fromCallable(new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                SharedPreferences.Editor edit = StringPreference.this.prefs.edit();
                edit.putString(StringPreference.this.key, value);
                // commit finishes before the Completable completes, so a get subscribed afterwards
                // sees the new value.
                return edit.commit();
            }
        });
        i.d(completable, "Completable.fromCallable\u2026      .commit()\n        }");
        return completable;
    }

    @Override
    public Maybe<String> get() {
        Maybe maybe = Maybe.defer(new Supplier() {
            @Override // s.b.q.e.j
            public Object get() {
                // The null default marks a missing key and gives an empty Maybe, while a stored
                // empty string is still emitted as "".
                String string = StringPreference.this.prefs.getString(StringPreference.this.key, null);
                if (string != null) {
                    return Maybe.just(string);
                }
                return Maybe.empty();
            }
        });
        i.d(maybe, "Maybe.defer {\n          \u2026: Maybe.empty()\n        }");
        return maybe;
    }

    @Override
    public io.reactivex.rxjava3.core.Completable remove() {
        Completable completable = Completable.fromCallable(new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                SharedPreferences.Editor edit = StringPreference.this.prefs.edit();
                // Deleting the key, rather than storing a blank, makes the next get complete
                // empty.
                edit.remove(StringPreference.this.key);
                return edit.commit();
            }
        });
        i.d(completable, "Completable.fromCallable\u2026      .commit()\n        }");
        return completable;
    }
}
