/*
 * Builds Retrofit service implementations for a base URL. create makes a lenient Gson converter
 * and gets an OkHttpClient from buildHttpClient. It then assembles Retrofit with an RxJava 3 call
 * adapter and returns the implementation of the given interface. buildHttpClient sets 20-second
 * connect and read timeouts and, when asked, installs a TLSv1.2 context with the project's trust
 * manager and hostname verifier. It then adds the interceptors, and the authenticator if one is
 * given. Nothing is cached, so each create call builds a new client.
 */
package app.network.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import com.google.gson.Gson;

import com.google.gson.GsonBuilder;

import java.security.SecureRandom;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import u.s.c.i;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static final ApiClient instance = new ApiClient();

    // The authenticator argument is not forwarded; the client is always built without one.
    public static Object createDefault(ApiClient apiClient, String baseUrl, Class clazz, boolean ignoreSslErrors, Set loggingInterceptors, okhttp3.Authenticator authenticator, int mask) {
        return apiClient.create(baseUrl, clazz, ignoreSslErrors, loggingInterceptors, null);
    }

    public final <T> T create(String baseUrl, Class<T> clazz, boolean ignoreSslErrors, Set<? extends Interceptor> loggingInterceptors, okhttp3.Authenticator authenticator) {
        i.e(baseUrl, "baseUrl");
        i.e(clazz, "clazz");
        i.e(loggingInterceptors, "loggingInterceptors");
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        OkHttpClient client = ApiClient.this.buildHttpClient(loggingInterceptors, ignoreSslErrors, authenticator);
        // The RxJava 3 adapter lets service methods return Rx types. Retrofit requires baseUrl to
        // end in a slash, otherwise this throws.
        Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(baseUrl).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson)).build();
        return retrofit.create(clazz);
    }

    public final OkHttpClient buildHttpClient(Set<? extends Interceptor> loggingInterceptors, boolean ignoreSslErrors, okhttp3.Authenticator authenticator) {
        try {
            i.e(loggingInterceptors, "loggingInterceptors");
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // 20000 ms is 20 seconds, used for both connect and read; the write timeout keeps
            // OkHttp's default.
            long timeoutMillis = 20000;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            i.e(timeUnit, "unit");
            clientBuilder.connectTimeout(timeoutMillis, timeUnit);
            i.e(timeUnit, "unit");
            clientBuilder.readTimeout(timeoutMillis, timeUnit);
            if (ignoreSslErrors) {
                // Uses its own socket factory, trust manager and host name verifier.
                i.e(clientBuilder, "$this$ignoreAllSSLErrors");
                TrustAllCertificates trustManager = new TrustAllCertificates();
                // The context is fixed to TLSv1.2. Its only trust manager is a
                // TrustAllCertificates, which forwards each check to the platform default.
                SSLContext instance = SSLContext.getInstance("TLSv1.2");
                instance.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                i.d(instance, "javax.net.ssl.SSLContext\u2026ity.SecureRandom())\n    }");
                SSLSocketFactory socketFactory = instance.getSocketFactory();
                i.d(socketFactory, "insecureSocketFactory");
                i.e(socketFactory, "sslSocketFactory");
                i.e(trustManager, "trustManager");
                clientBuilder.sslSocketFactory(socketFactory, trustManager);
                AcceptAllHostnameVerifier verifier = AcceptAllHostnameVerifier.instance;
                i.e(verifier, "hostnameVerifier");
                clientBuilder.hostnameVerifier(verifier);
            }
            // Interceptors are added in the Set's iteration order, and OkHttp runs them in that
            // order on each request.
            for (Interceptor interceptor : loggingInterceptors) {
                i.e(interceptor, "interceptor");
                clientBuilder.addInterceptor(interceptor);
            }
            // With no authenticator, OkHttp keeps its default, which answers no authentication
            // challenge.
            if (authenticator != null) {
                i.e(authenticator, "authenticator");
                clientBuilder.authenticator(authenticator);
            }
            return clientBuilder.build();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions of the SSL setup unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
