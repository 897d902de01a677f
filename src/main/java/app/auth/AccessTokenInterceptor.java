/*
 * Attaches the stored access token to each outgoing OkHttp request when one exists. On every call
 * it blocks to read the token from the string store and logs the URL with the token masked. It
 * hands the request to the authorizer only for a non-empty token; otherwise the request passes
 * through unchanged.
 */
package app.auth;

import app.cache.upload.RequestAuthorizer;
import app.common.DialogHelper;
import app.logging.ErrorLogger;
import app.service.store.StringStore;

import java.io.IOException;

import u.s.c.i;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AccessTokenInterceptor implements Interceptor {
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
    public Response intercept(Interceptor.Chain chain) throws IOException {
        i.e(chain, "chain");
        Request request = chain.request();
        // blockingGet waits on the network thread that runs the call; an empty store gives null
        // here, which skips authorization below.
        String str = (String) this.accessTokenProvider.get().blockingGet();
        DialogHelper.log(this.log, this.tag, new StringBuilder().append("intercept url=").append(request.url()).append(" token=").append(str != null ? "***" : null).toString(), null, 4, null);
        // Null and the empty string both count as no token; for example "" gives FALSE, so the
        // request proceeds unchanged.
        if (!(str == null ? Boolean.FALSE : Boolean.valueOf(str.length() > 0)).booleanValue()) {
            DialogHelper.log(this.log, this.tag, "intercept proceed", null, 4, null);
        } else {
            DialogHelper.log(this.log, this.tag, "intercept add token", null, 4, null);
            request = this.requestBuilder.authorize(request, str);
        }
        return chain.proceed(request);
    }
}
