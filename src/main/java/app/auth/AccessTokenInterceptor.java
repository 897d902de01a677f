package app.auth;

import app.cache.upload.RequestAuthorizer;
import app.common.DialogHelper;
import app.logging.ErrorLogger;
import app.service.store.StringStore;

import u.s.c.i;

import w.a0;
import w.f0;
import w.j0;
import w.q0.h.g;

/**
 * Adds the stored access token to outgoing requests when one exists.
 */
public final class AccessTokenInterceptor implements a0 {
    public final StringStore accessTokenProvider;
    public final ErrorLogger log;
    public final RequestAuthorizer requestBuilder;
    public final String tag;

    public AccessTokenInterceptor(StringStore accessTokenProvider, RequestAuthorizer requestBuilder, ErrorLogger log) {
        i.e(accessTokenProvider, "accessTokenProvider");
        i.e(requestBuilder, "requestBuilder");
        i.e(log, "log");
        this.accessTokenProvider = accessTokenProvider;
        this.requestBuilder = requestBuilder;
        this.log = log;
        this.tag = "TokenInterceptor";
    }

    @Override // w.a0
    public j0 a(a0.a chain) {
        i.e(chain, "chain");
        g realChain = (g) chain;
        f0 request = realChain.f;
        // Blocks on storage for each request.
        String str = (String) this.accessTokenProvider.get().b();
        DialogHelper.log(this.log, this.tag, new StringBuilder().append("intercept url=").append(realChain.f.b).append(" token=").append(str != null ? "***" : null).toString(), null, 4, null);
        // Null or empty tokens leave the request unauthenticated; only a non-empty token is added.
        if (!(str == null ? Boolean.FALSE : Boolean.valueOf(str.length() > 0)).booleanValue()) {
            DialogHelper.log(this.log, this.tag, "intercept proceed", null, 4, null);
        } else {
            DialogHelper.log(this.log, this.tag, "intercept add token", null, 4, null);
            request = this.requestBuilder.authorize(request, str);
        }
        return realChain.c(request);
    }
}
