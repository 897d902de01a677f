package app.auth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import u.o.e;
import u.s.c.i;

import w.a0;
import w.f0;
import w.i0;
import w.j0;
import w.q0.h.g;
import w.y_2;
import w.z_2;

/**
 * Rebuilds each request so it carries exactly one "Accept: application/json" header.
 */
public final class AuthHeaderInterceptor implements a0 {
    @Override // w.a0
    public j0 a(a0.a chain) {
        i.e(chain, "chain");
        g realChain = (g) chain;
        f0 request = realChain.f;
        Objects.requireNonNull(request);
        i.e(request, "request");
        new LinkedHashMap();
        z_2 url = request.b;
        String method = request.c_3;
        i0 body = request.e_3;
        // Tags are copied so the rebuilt request does not share the original's map.
        Map tags = request.f_3.isEmpty() ? new LinkedHashMap() : e.w(request.f_3);
        y_2.a headersBuilder = request.d_5.e();
        i.e("Accept", "name");
        i.e("application/json", "value");
        i.e("Accept", "name");
        i.e("application/json", "value");
        y_2.b companion = y_2.f;
        companion.a("Accept");
        companion.b("application/json", "Accept");
        // Removing first replaces any existing Accept value instead of adding a second one.
        headersBuilder.d("Accept");
        headersBuilder.b("Accept", "application/json");
        if (url != null) {
            y_2 headers = headersBuilder.c();
            byte[] emptyBytes = w.q0.c.a_4;
            i.e(tags, "$this$toImmutableMap");
            Map immutableTags;
            // Empty tags use a shared empty map; otherwise an unmodifiable copy is made.
            if (tags.isEmpty()) {
                immutableTags = u.o.i.e;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
                i.d(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            return realChain.c(new f0(url, method, headers, body, immutableTags));
        }
        // Reached only when the request has no URL.
        throw new IllegalStateException("url == null".toString());
    }
}
