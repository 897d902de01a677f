/*
 * Sets an Accept header of application/json on every request before passing it down the chain;
 * header() replaces any existing Accept value rather than adding a second one.
 */
package app.auth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.io.IOException;

import u.s.c.i;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    @Override // w.a0
    public Response intercept(Interceptor.Chain chain) throws IOException {
        i.e(chain, "chain");
        Request request = chain.request();
        return chain.proceed(request.newBuilder().header("Accept", "application/json").build());
    }
}
