package app.network.api;

import com.google.gson.Gson;

import d.d.c.e;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import u.s.c.i;

import w.a0;
import w.d0;
import w.q0.k.h;

import z.b0;
import z.c0;

/**
 * Builds a typed API proxy over one configured HTTP client per call; each create call builds a new
 * client.
 */
public final class ApiClient {
    public static final ApiClient instance = new ApiClient();

    // The authenticator argument is not forwarded; the client is always built without one.
    public static Object createWithDefaults$default(ApiClient apiClient, String baseUrl, Class clazz, boolean ignoreSslErrors, Set loggingInterceptors, w.c authenticator, int mask) {
        return apiClient.create(baseUrl, clazz, ignoreSslErrors, loggingInterceptors, null);
    }

    /**
     * baseUrl must parse as an HTTP URL and end in "/", and clazz must be an interface with no
     * type parameters on it or any interface it extends; otherwise IllegalArgumentException is
     * thrown.
     */
    public final <T> T create(String baseUrl, Class<T> clazz, boolean ignoreSslErrors, Set<? extends a0> loggingInterceptors, w.c authenticator) {
        i.e(baseUrl, "baseUrl");
        i.e(clazz, "clazz");
        i.e(loggingInterceptors, "loggingInterceptors");
        e gsonBuilder = new e();
        // This flag is set on the builder before the Gson instance is created, so it applies to
        // every converter that uses this Gson.
        gsonBuilder.j = true;
        Gson gson = gsonBuilder.a();

        z.x platform = z.x.c;

        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();

        i.e(baseUrl, "$this$toHttpUrl");
        w.z.a urlBuilder = new w.z.a();
        urlBuilder.d(null, baseUrl);
        w.z httpUrl = urlBuilder.a();
        List<String> pathSegments = httpUrl.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        // Caller-supplied factories are added before the platform defaults and are consulted
        // first.
        callAdapterFactories.add(new z.h0.a.g(null, true));
        converterFactories.add(new z.i0.a.a(gson));

        d0 client = ApiClient.this.buildHttpClient(loggingInterceptors, ignoreSslErrors, authenticator);

        Executor executor = platform.a();
        ArrayList allCallAdapterFactories = new ArrayList(callAdapterFactories);
        z.i executorAdapterFactory = new z.i(executor);
        // The executor-backed adapter always comes last, so it only handles types no earlier
        // factory accepted.
        allCallAdapterFactories.addAll(platform.a ? Arrays.asList(z.g.a, executorAdapterFactory) : Collections.singletonList(executorAdapterFactory));
        // Capacity is the built-in converter, plus the caller's converters, plus one optional
        // platform converter.
        ArrayList allConverterFactories = new ArrayList(1 + converterFactories.size() + (platform.a ? 1 : 0));
        // The built-in converter is first, so it takes precedence over the Gson converter for the
        // types it handles.
        allConverterFactories.add(new z.c());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(z.t.a) : Collections.emptyList());
        c0 retrofit = new c0(client, httpUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(allCallAdapterFactories), executor, false);

        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks the whole interface hierarchy breadth-first, so a generic super-interface is
        // rejected as well as a generic clazz.
        ArrayDeque deque = new ArrayDeque(1);
        deque.add(clazz);
        while (!deque.isEmpty()) {
            Class type = (Class) deque.removeFirst();
            if (type.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder();
                builder.append("Type parameters are unsupported on ");
                builder.append(type.getName());
                if (type != clazz) {
                    builder.append(" which is an interface of ");
                    builder.append(clazz.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, type.getInterfaces());
        }
        // With eager validation on, each method is parsed now so that errors surface at creation
        // instead of on the first call; platform default methods and static methods are skipped.
        if (retrofit.f) {
            z.x checkPlatform = z.x.c;
            for (Method method : clazz.getDeclaredMethods()) {
                if ((checkPlatform.a && method.isDefault() ? 1 : 0) == 0 && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new b0(retrofit, clazz));
    }

    /**
     * Both timeouts are set to 20 seconds. Checked exceptions from the TLS setup escape unwrapped
     * through sneakyThrow.
     */
    public final d0 buildHttpClient(Set<? extends a0> loggingInterceptors, boolean ignoreSslErrors, w.c authenticator) {
        try {
            i.e(loggingInterceptors, "loggingInterceptors");
            d0.a clientBuilder = new d0.a();
            long timeoutMillis = 20000;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            i.e(timeUnit, "unit");
            clientBuilder.x = w.q0.c.b("timeout", timeoutMillis, timeUnit);
            i.e(timeUnit, "unit");
            clientBuilder.y = w.q0.c.b("timeout", timeoutMillis, timeUnit);
            // This branch replaces the socket factory, trust manager and host name verifier on the
            // builder.
            if (ignoreSslErrors) {
                // Uses its own socket factory, trust manager and host name verifier.
                i.e(clientBuilder, "$this$ignoreAllSSLErrors");
                TrustAllCertificates trustManager = new TrustAllCertificates();
                SSLContext instance = SSLContext.getInstance("TLSv1.2");
                instance.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                i.d(instance, "javax.net.ssl.SSLContext\u2026ity.SecureRandom())\n    }");
                SSLSocketFactory socketFactory = instance.getSocketFactory();
                i.d(socketFactory, "insecureSocketFactory");
                i.e(socketFactory, "sslSocketFactory");
                i.e(trustManager, "trustManager");
                // Clearing C drops the cached derived state whenever the socket factory or trust
                // manager changes, so it is rebuilt from the new values.
                if (!i.a(socketFactory, clientBuilder.p) || !i.a(trustManager, clientBuilder.q)) {
                    clientBuilder.C = null;
                }
                clientBuilder.p = socketFactory;
                i.e(trustManager, "trustManager");
                h.a platformCompanion = h.c;
                // The certificate chain cleaner is derived from the same trust manager that is
                // stored next to it, which keeps the two consistent.
                clientBuilder.v = h.a.b(trustManager);
                clientBuilder.q = trustManager;
                AcceptAllHostnameVerifier verifier = AcceptAllHostnameVerifier.instance;
                i.e(verifier, "hostnameVerifier");
                if (!i.a(verifier, clientBuilder.t)) {
                    clientBuilder.C = null;
                }
                clientBuilder.t = verifier;
            }
            // Interceptors are added in the set's iteration order; an empty set adds none.
            for (a0 interceptor : loggingInterceptors) {
                i.e(interceptor, "interceptor");
                clientBuilder.c.add(interceptor);
            }
            // A null authenticator leaves the builder's default unchanged.
            if (authenticator != null) {
                i.e(authenticator, "authenticator");
                clientBuilder.g = authenticator;
            }
            return new d0(clientBuilder);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions of the SSL setup unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
