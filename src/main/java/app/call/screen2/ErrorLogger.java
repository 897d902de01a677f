/*
 * RxJava error consumer that casts its input to Throwable and logs it at error level with Android
 * Log, tagged with the presenter's simple class name, with the message and stack trace.
 */
package app.call.screen2;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Reflection;

public final class ErrorLogger<T> implements Consumer {
    public final CallPresenter presenter;

    public ErrorLogger(CallPresenter callPresenter) {
        this.presenter = callPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Log.e(((ClassReference) Reflection.getOrCreateKotlinClass(this.presenter.getClass())).getSimpleName(), throwable.getMessage(), throwable);
    }
}
