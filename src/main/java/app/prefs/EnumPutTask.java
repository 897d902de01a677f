/*
 * Writes one RequestState under a key as its name() string, the form EnumPreferenceStore.get turns
 * back with valueOf; commit runs synchronously and its success flag is returned as a Boolean.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.permission.RequestState;

import java.util.concurrent.Callable;

public final class EnumPutTask<V> implements Callable<Object> {
    public final EnumPreferenceStore store;
    public final String keyName;
    public final RequestState value;

    public EnumPutTask(EnumPreferenceStore store, String keyName, RequestState value) {
        this.store = store;
        this.keyName = keyName;
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SharedPreferences.Editor edit = this.store.prefs.edit();
        edit.putString(this.keyName, this.value.name());
        return Boolean.valueOf(edit.commit());
    }
}
