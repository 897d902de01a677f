/*
 * Logs a failed exit flow at error level, with the exception's message and its stack trace, under
 * a tag taken from the presenter's runtime class.
 */
package app.profile;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Reflection;

public final class ExitErrorLogger<T> implements Consumer<Throwable> {
    public final ProfilePresenter presenter;

    public ExitErrorLogger(final ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Throwable e) {
        // Uses the simple name of the presenter's runtime class, found through Kotlin reflection,
        // as the log tag.
        Log.e(Reflection.getOrCreateKotlinClass(presenter.getClass()).getSimpleName(), e.getMessage(), e);
    }
}
