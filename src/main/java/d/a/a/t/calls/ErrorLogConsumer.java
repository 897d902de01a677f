/*
 * Logs a received Throwable to Android's error log, tagged with the simple class name of the
 * IncomingCallService it was built with.
 */
package d.a.a.t.calls;

import android.util.Log;

import com.pelnerel.garvavo.services.call.IncomingCallService;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Reflection;

public final class ErrorLogConsumer<T> implements Consumer {
    public final IncomingCallService service;

    public ErrorLogConsumer(IncomingCallService incomingCallService) {
        this.service = incomingCallService;
    }

    @Override
    public void accept(Object o) {
        // Any argument that is not a Throwable fails here with ClassCastException; the Throwable's
        // message becomes the log text and its stack trace is attached.
        Throwable it = (Throwable) o;
        Log.e(((ClassReference) Reflection.getOrCreateKotlinClass(this.service.getClass())).getSimpleName(), it.getMessage(), it);
    }
}
