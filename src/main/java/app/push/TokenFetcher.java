package app.push;

import com.google.firebase.messaging.FirebaseMessaging;

import d.d.a.b.i.e0;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import d.d.b.v.j;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import u.s.c.i;

/**
 * Emission source that asks FirebaseMessaging for the current token for each subscriber.
 */
public final class TokenFetcher<T> implements SingleOnSubscribe<String> {

    public static final TokenFetcher INSTANCE = new TokenFetcher();

    @Override // io.reactivex.rxjava3.core.SingleOnSubscribe
    public final void a(SingleEmitter<String> emitter) {
        FirebaseMessaging instance;
        // getInstance is called while holding a lock on the FirebaseMessaging class.
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance(FirebaseApp.b());
        }
        i.d(instance, "FirebaseMessaging.getInstance()");
        Task tokenTask = instance.c.f().e(j.a);
        e0 task = (e0) tokenTask;
        // The result is delivered through TokenCallback, so the emitter is completed
        // asynchronously.
        task.b(com.google.android.gms.tasks.TaskExecutors.a, new TokenCallback(emitter));
    }
}
