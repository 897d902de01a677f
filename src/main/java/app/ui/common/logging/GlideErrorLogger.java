/*
 * Glide request listener that writes each failed load to the info log as one message: the error
 * text, the cause and its text, then the stack trace. Each part is replaced by the word null when
 * missing. Both callbacks return false, so Glide still runs its usual failure and success
 * handling.
 */
package app.ui.common.logging;

import android.util.Log;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import u.s.c.i;

public final class GlideErrorLogger implements RequestListener<Object> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        String message = e == null ? null : e.getMessage();
        if (message == null) {
            message = "null";
        }

        i.d(message, "this?.message ?: NULL_TEXT");
        // The cause is logged through its own toString, next to its message.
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
        // With no cause, the line reads error=<message> cause=null (null), then a newline and the
        // trace.
        Log.i("GlideRequestLogger", "error=" + message + " cause=" + cause + " (" + causeMessage + ")\n" + stackTrace);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
