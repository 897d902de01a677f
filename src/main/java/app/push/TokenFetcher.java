package app.push;

import com.google.firebase.messaging.FirebaseMessaging;

import d.d.a.b.i.e0;
import d.d.a.b.i.h;
import d.d.b.c;
import d.d.b.v.j;

import s.b.q.b.q_2;
import s.b.q.b.s_2;

import u.s.c.i;

/**
 * Emission source that asks FirebaseMessaging for the current token for each subscriber.
 */
public final class TokenFetcher<T> implements s_2<String> {

    public static final TokenFetcher INSTANCE = new TokenFetcher();

    @Override // s.b.q.b.s_2
    public final void a(q_2<String> emitter) {
        FirebaseMessaging instance;
        // getInstance is called while holding a lock on the FirebaseMessaging class.
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance(c.b());
        }
        i.d(instance, "FirebaseMessaging.getInstance()");
        h tokenTask = instance.c.f().e(j.a);
        e0 task = (e0) tokenTask;
        // The result is delivered through TokenCallback, so the emitter is completed
        // asynchronously.
        task.b(d.d.a.b.i.j.a, new TokenCallback(emitter));
    }
}
