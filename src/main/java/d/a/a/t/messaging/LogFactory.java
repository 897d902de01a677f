package d.a.a.t.messaging;

import app.logging.ErrorLogger;

import com.pelnerel.garvavo.App;

import u.s.c.j;

/**
 * Provides the app-wide error logger.
 */
public final class LogFactory extends j implements u.s.b.a<ErrorLogger> {
    public static final LogFactory INSTANCE = new LogFactory();

    public LogFactory() {
        super(0);
    }

    @Override
    public ErrorLogger invoke() {
        return App.getDiContainer().getLog();
    }
}
