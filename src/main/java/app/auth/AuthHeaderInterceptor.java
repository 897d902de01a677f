package app.auth;

import u.s.c.i;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rebuilds each request so it carries exactly one "Accept: application/json" header.
 */
public final class AuthHeaderInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) {
        i.e(chain, "chain");
        Request request = chain.request();
        // header() replaces any existing Accept value instead of adding a second one.
        return chain.proceed(request.newBuilder().header("Accept", "application/json").build());
    }
}
