package app.ui.common.logging;

import android.util.Log;

import d.c.a.n.u.r_2;
import d.c.a.r.e;
import d.c.a.r.j.h;

import u.s.c.i;

/**
 * Glide request listener that only logs failures; it never consumes a result.
 */
public final class GlideErrorLogger implements e<Object> {
    @Override
    public boolean b(r_2 e, Object model, h<Object> target, boolean isFirstResource) {
        // Every missing piece is logged as "null" so the line always has the same shape.
        String message = e == null ? null : e.getMessage();
        if (message == null) {
            message = "null";
        }

        i.d(message, "this?.message ?: NULL_TEXT");
        Object cause = e == null ? null : e.getCause();
        if (cause == null) {
            cause = "null";
        }

        Throwable causeThrowable = e == null ? null : e.getCause();
        String causeMessage;
        if (causeThrowable == null || (causeMessage = causeThrowable.getMessage()) == null) {
            causeMessage = "null";
        }

        String stackTrace = "null";
        if (e != null) {
            String trace = Log.getStackTraceString(e);
            if (trace != null) {
                stackTrace = trace;
            }
        }

        i.d(stackTrace, "this?.let { th -> Log.ge…String(th) } ?: NULL_TEXT");
        Log.i("GlideRequestLogger", "error=" + message + " cause=" + cause + " (" + causeMessage + ")\n" + stackTrace);
        // Returning false lets Glide still run its own error handling, such as showing the error
        // drawable.
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, h<Object> target, d.c.a.n.a dataSource, boolean isFirstResource) {
        // Success is not handled here; false leaves the resource to be set on the target as usual.
        return false;
    }
}
