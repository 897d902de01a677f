/*
 * Supplies, as a shared zero-argument function, an HttpLoggingInterceptor set to level NONE, which
 * logs nothing. CallDependencies passes the singleton to kotlin.LazyKt.lazy.
 */
package app.call;

import kotlin.jvm.internal.Lambda;

public final class NoLoggingInterceptorHolder extends Lambda<okhttp3.logging.HttpLoggingInterceptor> implements kotlin.jvm.functions.Function0<okhttp3.logging.HttpLoggingInterceptor> {
    /**
     * The function holds no state, so one instance serves all callers.
     */
    public static final NoLoggingInterceptorHolder instance = new NoLoggingInterceptorHolder();

    @Override // u.s.b.a
    public okhttp3.logging.HttpLoggingInterceptor invoke() {
        okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor(okhttp3.logging.HttpLoggingInterceptor.Logger.DEFAULT);
        okhttp3.logging.HttpLoggingInterceptor.Level level = okhttp3.logging.HttpLoggingInterceptor.Level.NONE;
        interceptor.level(level);
        return interceptor;
    }

    public NoLoggingInterceptorHolder() {
        // Arity 0 matches Function0.
        super(0);
    }
}
