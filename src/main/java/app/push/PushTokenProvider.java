/*
 * Returns a Single for the Firebase Messaging push token, built from the shared TokenFetcher;
 * nothing runs until subscription, and each subscription starts a new token request.
 */
package app.push;

import app.service.auth.AuthLabelLoader;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import u.s.c.i;

public final class PushTokenProvider implements AuthLabelLoader {
    @Override // app.service.auth.AuthLabelLoader
    public Single<String> loadAuthLabel() {
        TokenFetcher tokenFetcher = TokenFetcher.INSTANCE;
        Single single = Single.create(tokenFetcher);
        i.d(single, "Single.create {\n        \u2026              }\n        }");
        return single;
    }
}
