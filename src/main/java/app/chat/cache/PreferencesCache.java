/*
 * Removes every entry from the injected SharedPreferences when clear is called.
 */
package app.chat.cache;

import android.content.SharedPreferences;

import app.notification.Clearable;

import u.s.c.i;

public final class PreferencesCache implements Clearable {

    public final SharedPreferences preferences;

    public PreferencesCache(SharedPreferences prefs) {
        i.e(prefs, "prefs");
        this.preferences = prefs;
    }

    @Override
    public void clear() {
        final SharedPreferences.Editor editor = preferences.edit();
        i.b(editor, "editor");
        editor.clear();
        // apply commits the removal in memory at once and writes it to disk in the background,
        // without reporting a failure.
        editor.apply();
    }
}
