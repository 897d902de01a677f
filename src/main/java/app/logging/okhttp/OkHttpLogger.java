/*
 * Adapts OkHttp's HttpLoggingInterceptor.Logger to the app's ErrorLogger, handing every line the
 * interceptor produces to DialogHelper.log under a tag.
 */
package app.logging.okhttp;

import app.logging.ErrorLogger;
import app.common.DialogHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import u.s.c.i;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpLogger implements HttpLoggingInterceptor.Logger {
    @NotNull
    public final ErrorLogger tmLog;
    @Nullable
    public final String tag;

    public OkHttpLogger(
            @NotNull ErrorLogger tmLog,
            @Nullable String tag) {
        i.e(tmLog, "tmLog");
        this.tmLog = tmLog;
        this.tag = tag;
    }

    @Override
    public void log(@NotNull String message) {
        i.e(message, "message");
        // A null tag falls back to the fixed "TmOkHttpLoggerImpl", so each message is still logged
        // under some tag.
        DialogHelper.log(tmLog,
                tag == null ? "TmOkHttpLoggerImpl" : tag,
                message, null, 4, null);
    }
}
