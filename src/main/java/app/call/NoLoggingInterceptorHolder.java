package app.call;

import u.s.c.j;

/**
 * Shared singleton factory for a logging interceptor set to NONE, so it writes nothing.
 */
public final class NoLoggingInterceptorHolder extends j implements u.s.b.a<w.r0.a> {
    public static final NoLoggingInterceptorHolder instance = new NoLoggingInterceptorHolder();

    @Override // u.s.b.a
    public w.r0.a invoke() {
        // w.r0.a.b.a is handed to the interceptor as its logger.
        w.r0.a interceptor = new w.r0.a(w.r0.a.b.a);
        w.r0.a.a_2 level = w.r0.a.a_2.NONE;
        interceptor.c(level);
        return interceptor;
    }

    public NoLoggingInterceptorHolder() {
        super(0);
    }
}
