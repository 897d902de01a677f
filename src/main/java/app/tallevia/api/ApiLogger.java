package app.tallevia.api;

import app.call.Logger2;
import app.common.DialogHelper;

import u.s.c.i;

/**
 * Sends HTTP client log lines to the app logger under the "TalleViaApi" tag.
 */
public final class ApiLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    public final Logger2 logger;

    public ApiLogger(Logger2 logAdapter) {
        i.e(logAdapter, "logAdapter");
        this.logger = logAdapter;
    }

    @Override
    public void log(String message) {
        i.e(message, "message");
        // The 12 is passed together with the two nulls to the helper as an unnamed argument.
        DialogHelper.log(logger, "TalleViaApi", message, null, null, 12, null);
    }
}
