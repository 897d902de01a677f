package app.call;

import android.content.Context;

import app.network.api.ApiClient;
import app.tallevia.api.ApiLogger;
import app.tallevia.api.TalleViaApi;
import app.tallevia.helper.BasicAuthInterceptor;

import u.m;
import u.o.e;
import u.s.b.l;
import u.s.c.i;

/**
 * Holds call configuration and builds the HTTP pieces lazily, each on its first getValue().
 */
public final class CallDependencies {

   public final u.c httpClient;
   public final u.c sessionRepository;
   public final u.c noLogHttpClient;
   public final u.c basicAuthInterceptor;
   public final Logger2 logAdapter;
   public final Context applicationContext;
   public final String baseUrl;
   public final String talleViaSecret;
   public final l<String, s.b.q.b.a> cancelCall;
   public final u.s.b.a<m> showAutoReconnectNotification;
   public final u.s.b.a<m> showActiveCallNotification;

   public CallDependencies(Logger2 logAdapter, Context applicationContext,
           String baseUrl, String talleViaSecret,
           l<? super String, ? extends s.b.q.b.a> cancelCall,
           u.s.b.a<m> showAutoReconnectNotification,
           u.s.b.a<m> showActiveCallNotification) {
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
      this.cancelCall = (l<String, s.b.q.b.a>) cancelCall;
      this.showAutoReconnectNotification = showAutoReconnectNotification;
      this.showActiveCallNotification = showActiveCallNotification;
      // This runs before httpClient and noLogHttpClient are assigned, which is fine only because
      // the lambda reads them when invoked, not now. Calling getValue() on sessionRepository
      // inside this constructor would hit null fields.
      this.sessionRepository = s.b.q.j.a.I(new u.s.b.a<SessionRepository>() {
         @Override
         public SessionRepository invoke() {
            String baseUrl = CallDependencies.this.baseUrl;
            // Both the BODY-level and NONE-level logging interceptors are handed to the client;
            // basicAuthInterceptor is not part of this list.
            TalleViaApi api = (TalleViaApi) ApiClient.createDefault(ApiClient.instance, baseUrl,
                    TalleViaApi.class, false,
                    e.q(new w.r0.a[]{(w.r0.a) CallDependencies.this.httpClient.getValue(),
                            (w.r0.a) CallDependencies.this.noLogHttpClient.getValue()}), null, 16);
            return new SessionRepository(api);
         }
      });
      this.httpClient = s.b.q.j.a.I(new u.s.b.a<w.r0.a>() {

         @Override
         public w.r0.a invoke() {
            ApiLogger apiLogger = new ApiLogger(CallDependencies.this.logAdapter);
            w.r0.a interceptor = new w.r0.a(apiLogger);
            // BODY logs full request and response bodies through logAdapter, which can include
            // credentials and tokens.
            w.r0.a.a_2 level = w.r0.a.a_2.BODY;
            interceptor.c(level);
            return interceptor;
         }
      });
      this.noLogHttpClient =
              s.b.q.j.a.I(NoLoggingInterceptorHolder.instance);
      // Built lazily from talleViaSecret; it is created only when something asks for it.
      this.basicAuthInterceptor = s.b.q.j.a.I(new u.s.b.a<BasicAuthInterceptor>() {
         @Override
         public BasicAuthInterceptor invoke() {
            return new BasicAuthInterceptor(CallDependencies.this.talleViaSecret);
         }
      });
   }
}
