/*
 * Gathers what the call layer needs: a logger, the application context, a base URL, a secret, a
 * cancel callback that returns a Completable, and two notification callbacks. Four values are
 * lazy: two HTTP logging interceptors, a basic-auth header built from the secret, and a
 * SessionRepository. The repository's API client is built from the base URL and both interceptors,
 * so no client or interceptor exists until sessionRepository.getValue() is first called.
 */
package app.call;

import android.content.Context;

import app.network.api.ApiClient;
import app.tallevia.api.ApiLogger;
import app.tallevia.api.TalleViaApi;
import app.tallevia.helper.BasicAuthHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import u.s.c.i;

public final class CallDependencies {

   /**
    * Holds an HttpLoggingInterceptor at BODY level that writes through logAdapter wrapped in
    * ApiLogger.
    */
   public final kotlin.Lazy httpClient;
   public final kotlin.Lazy sessionRepository;
   /**
    * Holds an interceptor at level NONE from NoLoggingInterceptorHolder; it is the second
    * interceptor handed to the API client.
    */
   public final kotlin.Lazy noLogHttpClient;
   public final kotlin.Lazy basicAuthInterceptor;
   public final Logger2 logAdapter;
   public final Context applicationContext;
   public final String baseUrl;
   public final String talleViaSecret;
   public final Function1<String, io.reactivex.rxjava3.core.Completable> cancelCall;
   public final kotlin.jvm.functions.Function0<Unit> showAutoReconnectNotification;
   public final kotlin.jvm.functions.Function0<Unit> showActiveCallNotification;

   public CallDependencies(Logger2 logAdapter, Context applicationContext,
           String baseUrl, String talleViaSecret,
           Function1<? super String, ? extends io.reactivex.rxjava3.core.Completable> cancelCall,
           kotlin.jvm.functions.Function0<Unit> showAutoReconnectNotification,
           kotlin.jvm.functions.Function0<Unit> showActiveCallNotification) {
      i.e(logAdapter, "logAdapter");
      i.e(applicationContext, "applicationContext");
      i.e(baseUrl, "baseUrl");
      i.e(talleViaSecret, "talleViaSecret");
      i.e(cancelCall, "cancelCall");
      i.e(showAutoReconnectNotification, "showAutoReconnectNotification");
      i.e(showActiveCallNotification, "showActiveCallNotification");
      this.logAdapter = logAdapter;
      this.applicationContext = applicationContext;
      this.baseUrl = baseUrl;
      this.talleViaSecret = talleViaSecret;
      // The wildcard-typed parameter is narrowed to the field's exact generic type; a generic cast
      // does no runtime check.
      this.cancelCall = (Function1<String, io.reactivex.rxjava3.core.Completable>) cancelCall;
      this.showAutoReconnectNotification = showAutoReconnectNotification;
      this.showActiveCallNotification = showActiveCallNotification;
      // This is assigned before httpClient and noLogHttpClient. That order still works because the
      // lambda reads those fields only on first getValue(), after the constructor has assigned
      // them. Requesting the repository inside the constructor before those assignments would read
      // null fields.
      this.sessionRepository = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<SessionRepository>() {
         @Override
         public SessionRepository invoke() {
            String baseUrl = CallDependencies.this.baseUrl;
            // Builds the API from baseUrl and a set holding both interceptors. Calling getValue()
            // on each one here also creates that interceptor on first use.
            TalleViaApi api = (TalleViaApi) ApiClient.createDefault(ApiClient.instance, baseUrl,
                    TalleViaApi.class, false,
                    kotlin.collections.SetsKt.setOf(new okhttp3.logging.HttpLoggingInterceptor[]{(okhttp3.logging.HttpLoggingInterceptor) CallDependencies.this.httpClient.getValue(),
                            (okhttp3.logging.HttpLoggingInterceptor) CallDependencies.this.noLogHttpClient.getValue()}), null, 16);
            return new SessionRepository(api);
         }
      });
      this.httpClient = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<okhttp3.logging.HttpLoggingInterceptor>() {

         @Override
         public okhttp3.logging.HttpLoggingInterceptor invoke() {
            ApiLogger apiLogger = new ApiLogger(CallDependencies.this.logAdapter);
            okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor(apiLogger);
            // BODY makes OkHttp log request and response lines, headers and bodies.
            okhttp3.logging.HttpLoggingInterceptor.Level level = okhttp3.logging.HttpLoggingInterceptor.Level.BODY;
            interceptor.level(level);
            return interceptor;
         }
      });
      // One shared factory instance is enough. Each CallDependencies still gets its own
      // interceptor, because its Lazy runs the factory once.
      this.noLogHttpClient =
              kotlin.LazyKt.lazy(NoLoggingInterceptorHolder.instance);
      // Built lazily from talleViaSecret; it is created only when something asks for it.
      this.basicAuthInterceptor = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<BasicAuthHeader>() {
         @Override
         public BasicAuthHeader invoke() {
            return new BasicAuthHeader(CallDependencies.this.talleViaSecret);
         }
      });
   }
}
