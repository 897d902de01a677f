/*
 * Wraps one boolean key in SharedPreferences as lazy Rx sources. setEnabled returns a Completable
 * that writes the value with a synchronous commit when subscribed. get returns a Single that reads
 * it, falling back to the default given at construction when the key is absent. Each subscription
 * reads or writes again.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.notification.PermissionChecker;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;
import u.s.c.i;

public final class BooleanPreference implements PermissionChecker {
    public final boolean defValue;
    public final String key;
    public final SharedPreferences prefs;

    public BooleanPreference(SharedPreferences prefs, String key, boolean defValue) {
        i.e(prefs, "prefs");
        i.e(key, "key");
        this.prefs = prefs;
        this.key = key;
        this.defValue = defValue;
    }

    @Override
    public io.reactivex.rxjava3.core.Completable setEnabled(final boolean value) {
        Completable completable = Completable.fromCallable(new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                SharedPreferences.Editor edit = BooleanPreference.this.prefs.edit();
                i.b(edit, "editor");
                edit.putBoolean(BooleanPreference.this.key, value);
                // commit writes synchronously on the subscribing thread, so the Completable
                // completes only after the write has been attempted.
                edit.commit();
                return Unit.INSTANCE;
            }
        });
        i.d(completable, "Completable.fromCallable\u2026n(key, value) }\n        }");
        return completable;
    }

    @Override
    public Single<Boolean> get() {
        Single single = Single.fromCallable(new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                // Read afresh on each subscription, so a later setEnabled is seen by the next
                // subscription to get.
                return Boolean.valueOf(BooleanPreference.this.prefs.getBoolean(BooleanPreference.this.key, BooleanPreference.this.defValue));
            }
        });
        i.d(single, "Single.fromCallable { pr\u2026tBoolean(key, defValue) }");
        return single;
    }
}
