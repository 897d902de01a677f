package app.push;

import app.service.auth.AuthLabelLoader;
import s.b.q.b.p_2;
import s.b.q.f.e.f.b;

import u.s.c.i;

/**
 * Supplies the push token as a Single backed by TokenFetcher.
 */
public final class PushTokenProvider implements AuthLabelLoader {
    @Override // app.service.auth.AuthLabelLoader
    public p_2<String> load() {
        TokenFetcher tokenFetcher = TokenFetcher.INSTANCE;
        // Creation is deferred, so no token request starts until something subscribes.
        b single = new b(tokenFetcher);
        i.d(single, "Single.create {\n        \u2026              }\n        }");
        return single;
    }
}
