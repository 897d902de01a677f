/*
 * Answers OkHttp authentication challenges, serialized on this instance, starting from the stored
 * access token; with none stored it returns null and the request is not retried. Otherwise it
 * checks the failed request's Authorization header against the header built from that token. One
 * outcome reads the refresh token, calls fetchSettings with it, saves both returned tokens and
 * retries with the new access token, clearing both stores on any failure. The other outcome
 * retries at once with the stored token.
 */
package app.auth;

import app.cache.upload.RequestAuthorizer;
import app.common.DialogHelper;
import app.error3.IoException;
import app.logging.ErrorLogger;
import app.model.SignIn;
import app.service.store.StringStore;
import app.garvavo.remote.api.LookupApi;

import java.util.Objects;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

import u.s.c.i;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class TokenRefreshAuthenticator implements okhttp3.Authenticator {
    public final StringStore accessTokenProvider;
    public final ErrorLogger log;
    public final StringStore refreshTokenProvider;
    public final RequestAuthorizer requestBuilder;
    public final String tag;
    public final LookupApi garvavoTokenHelper;

    public TokenRefreshAuthenticator(StringStore accessTokenProvider, StringStore refreshTokenProvider, RequestAuthorizer requestBuilder, LookupApi garvavoBackendTokenHelper, ErrorLogger log) {
        i.e(accessTokenProvider, "accessTokenProvider");
        i.e(refreshTokenProvider, "refreshTokenProvider");
        i.e(requestBuilder, "requestBuilder");
        i.e(garvavoBackendTokenHelper, "garvavoBackendTokenHelper");
        i.e(log, "log");
        this.accessTokenProvider = accessTokenProvider;
        this.refreshTokenProvider = refreshTokenProvider;
        this.requestBuilder = requestBuilder;
        this.garvavoTokenHelper = garvavoBackendTokenHelper;
        this.log = log;
        this.tag = "AccessTokenAuthenticator";
    }

    @Override // w.c
    public Request authenticate(Route route, Response response) {
        String str;
        Object obj;
        i.e(response, "response");
        // Read before taking the lock, so it is the header the rejected request was actually sent
        // with.
        String failedTokenHeader = response.request().headers().get("Authorization");
        // Concurrent challenges run one at a time, so a call that waited here sees the token
        // stored by an earlier refresh.
        synchronized (this) {
            str = (String) this.accessTokenProvider.get().blockingGet();
            DialogHelper.log(this.log, this.tag, "currentAccessToken=" + (str != null ? "***" : null), null, 4, null);
            DialogHelper.log(this.log, this.tag, "request=" + response.request().url(), null, 4, null);
            if (str != null) {
                String bearerToken = this.requestBuilder.bearerToken(str);
                DialogHelper.log(this.log, this.tag, "currentAccessTokenHeader=" + (bearerToken != null ? "***" : null), null, 4, null);
                DialogHelper.log(this.log, this.tag, "failedTokenHeader=" + (failedTokenHeader != null ? "***" : null), null, 4, null);
                if (i.a(failedTokenHeader, bearerToken)) {
                    DialogHelper.log(this.log, this.tag, "refresh try", null, 4, null);
                    Maybe<String> refreshTokenMaybe = this.refreshTokenProvider.get();
                    IoException ioException = new IoException(null, 1);
                    // A missing refresh token turns into an IoException through switchIfEmpty, so
                    // it reaches the failure branch and clears both stores instead of completing
                    // empty.
                    Maybe missingRefreshToken = Maybe.error(ioException);
                    Objects.requireNonNull(refreshTokenMaybe);
                    Maybe refreshed = refreshTokenMaybe.switchIfEmpty(missingRefreshToken).flatMapSingle(new Function() {
                        @Override // s.b.q.e.h
                        public Object apply(Object o) {
                            String refreshToken = (String) o;
                            DialogHelper.log(TokenRefreshAuthenticator.this.log, TokenRefreshAuthenticator.this.tag, "refresh refreshToken=" + (refreshToken != null ? "***" : null), null, 4, null);
                            LookupApi helper = TokenRefreshAuthenticator.this.garvavoTokenHelper;
                            i.d(refreshToken, "refreshToken");
                            return helper.fetchSettings(refreshToken);
                        }
                    });
                    Object result = null;
                    Throwable failure = null;
                    try {
                        // The refresh call runs on this OkHttp thread while the lock is held; any
                        // error, including one from fetchSettings, is caught and handled below
                        // instead of thrown.
                        result = (SignIn) refreshed.blockingGet();
                    } catch (Throwable throwable) {
                        failure = throwable;
                    }
                    if (failure == null) {
                        SignIn signIn = (SignIn) result;
                        DialogHelper.log(this.log, this.tag, "refresh SUCCESS", null, 4, null);
                        DialogHelper.log(this.log, this.tag, "refresh refreshResponse.accessToken=" + (signIn.accessToken != null ? "***" : null), null, 4, null);
                        DialogHelper.log(this.log, this.tag, "refresh refreshResponse.refreshToken=" + (signIn.refreshToken != null ? "***" : null), null, 4, null);
                        // blockingAwait makes both writes finish before the retried request
                        // leaves, so later requests and challenges read the new tokens.
                        this.accessTokenProvider.put(signIn.accessToken).blockingAwait();
                        this.refreshTokenProvider.put(signIn.refreshToken).blockingAwait();
                        DialogHelper.log(this.log, this.tag, "<<<", null, 4, null);
                        obj = this.requestBuilder.authorize(response.request(), signIn.accessToken);
                    } else {
                        DialogHelper.log(this.log, this.tag, "refresh FILED " + failure, null, 4, null);
                        // With both tokens cleared, later challenges read null at the start and
                        // return null at once.
                        this.accessTokenProvider.remove().blockingAwait();
                        this.refreshTokenProvider.remove().blockingAwait();
                        DialogHelper.log(this.log, this.tag, "<<<", null, 4, null);
                        // A null request tells OkHttp not to retry, so the caller receives the 401
                        // response.
                        obj = null;
                    }
                    return (Request) obj;
                }
                DialogHelper.log(this.log, this.tag, "refresh NEW", null, 4, null);
                // The stored token differs from the one that was rejected, for example because
                // another call refreshed it while this one waited on the lock, so the request is
                // retried with it.
                return this.requestBuilder.authorize(response.request(), str);
            }
        }
        // No stored access token: returning null ends the retry.
        return null;
    }
}
