/*
 * Subscription logic for the push-token Single. On each subscribe it gets the FirebaseMessaging
 * instance, asks it for the token and attaches a TokenCallback that passes the result to the
 * emitter. The shared stateless INSTANCE serves every subscription.
 */
package app.push;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import u.s.c.i;

public final class TokenFetcher<T> implements SingleOnSubscribe<String> {

    public static final TokenFetcher INSTANCE = new TokenFetcher();

    @Override // s.b.q.b.s_2
    public final void subscribe(SingleEmitter<String> emitter) {
        FirebaseMessaging instance;
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance();
        }
        i.d(instance, "FirebaseMessaging.getInstance()");
        Task tokenTask = instance.getToken();
        Task task = (Task) tokenTask;
        // The listener is registered on the main-thread executor, so the emitter is signaled on
        // the main thread whatever thread subscribed.
        task.addOnCompleteListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new TokenCallback(emitter));
    }
}
