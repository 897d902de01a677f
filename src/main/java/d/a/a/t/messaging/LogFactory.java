/*
 * Zero-argument Kotlin function returning the DI container's ErrorLogger; the controller resolves
 * it lazily and uses it to log failed token updates.
 */
package d.a.a.t.messaging;

import app.logging.ErrorLogger;

import com.pelnerel.garvavo.App;

import kotlin.jvm.internal.Lambda;

public final class LogFactory extends Lambda<ErrorLogger> implements kotlin.jvm.functions.Function0<ErrorLogger> {
    public static final LogFactory INSTANCE = new LogFactory();

    public LogFactory() {
        super(0);
    }

    @Override
    public ErrorLogger invoke() {
        return App.getDiContainer().getLog();
    }
}
